/*
 * Holds one item of the lesson/comments list, filled by Gson from fields of the same names, and
 * offers only getters.
 */
package top.sydedor.dmstv.model.pojo;

/**
 * 课程评论.
 */
public class Comment {

    private String nickname;
    private String avatar;
    private String content;
    private long createTime;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
