/*
 * Bundles the user's study totals for today, this week and this month with three lesson entries:
 * the one being studied, one finished and one collected.
 */
package top.sydedor.dmstv.model.pojo;

/**
 * 学习统计: today/week/month in seconds; the lessons are null when there are none.
 */
public class Statistics {

    private int today;
    private int week;
    private int month;
    private Lesson studying;
    private Lesson studied;
    private Lesson collect;

    public int getToday() {
        return today;
    }

    public int getWeek() {
        return week;
    }

    public int getMonth() {
        return month;
    }

    public Lesson getStudying() {
        return studying;
    }

    public Lesson getStudied() {
        return studied;
    }

    public Lesson getCollect() {
        return collect;
    }
}
