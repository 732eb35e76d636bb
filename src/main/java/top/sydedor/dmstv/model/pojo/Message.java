/*
 * A message record with id, title, body text and creation time; the class offers getters only, so
 * callers cannot change it.
 */
package top.sydedor.dmstv.model.pojo;

/**
 * 消息.
 */
public class Message {

    private int id;
    private String title;
    private String content;
    private long createTime;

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
}
