package top.sydedor.dmstv.model.pojo;

/**
 * One day's study time in seconds; month is 1-12.
 */
public class MonthStaticIndex {

    private int month;
    private int studyTime;

    public int getMonth() {
        return month;
    }

    public int getStudyTime() {
        return studyTime;
    }
}
