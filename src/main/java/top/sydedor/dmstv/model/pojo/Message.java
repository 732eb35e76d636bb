package top.sydedor.dmstv.model.pojo;

/**
 * 消息. read is 1 once read, else 0.
 */
public class Message {

    private int id;
    private String title;
    private String content;
    private long createTime;
    private int read;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getRead() {
        return read;
    }
}
