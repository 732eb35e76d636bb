/*
 * Wraps the list of per-day study-time entries for one month, handed back as the same list object.
 */
package top.sydedor.dmstv.model.pojo;

import java.util.List;

/**
 * 一个月的学习时长, one entry per day.
 */
public class MonthStatic {

    private List<MonthStaticIndex> dayStudyTimeVos;

    public List<MonthStaticIndex> getDayStudyTimeVos() {
        return dayStudyTimeVos;
    }
}
