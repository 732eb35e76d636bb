package top.sydedor.dmstv.util;

import java.util.Calendar;

/**
 * Date ranges for the statistics requests.
 */
public class DateUtil {

    /**
     * The first millisecond of a month, monthOffset months from this one (0 = this month), or
     * (!start) of the month after it, whose day StatisticsActivity.initMonth drops; in ms since
     * the epoch.
     */
    public static long getMonthTimeRange(int monthOffset, boolean start) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, monthOffset + (start ? 0 : 1));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
