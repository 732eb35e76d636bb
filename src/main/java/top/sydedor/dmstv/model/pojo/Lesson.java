/*
 * Decoded by Gson from the lesson-list endpoints of HttpApi. A field missing from a response keeps
 * its Java default, so a list item can report 0 for viewCount, upNum and rateNum and null for
 * intro.
 */
package top.sydedor.dmstv.model.pojo;

/**
 * 课程. Lists carry the card fields; the detail fills the counts too.
 */
public class Lesson {

    private int id;
    private String name;
    private String cover;
    private String imgs;
    private String grade;
    private String topic;
    private String intro;
    private double price;
    private int viewCount;
    private int upNum;
    private int rateNum;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getImgs() {
        return imgs;
    }

    public String getGrade() {
        return grade;
    }

    public String getTopic() {
        return topic;
    }

    public String getIntro() {
        return intro;
    }

    public double getPrice() {
        return price;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getUpNum() {
        return upNum;
    }

    public int getRateNum() {
        return rateNum;
    }
}
