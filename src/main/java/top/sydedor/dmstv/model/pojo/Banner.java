package top.sydedor.dmstv.model.pojo;

/**
 * 首页轮播图. targetType 0: 网页 (url in extra), 1: 课程, 2: 老师, 3: 会员中心; targetId is the lesson or teacher id.
 */
public class Banner {

    private int id;
    private String title;
    private String cover;
    private int targetType;
    private int targetId;
    private String extra;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getExtra() {
        return extra;
    }
}
