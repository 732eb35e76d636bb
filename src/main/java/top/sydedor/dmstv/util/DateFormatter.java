package top.sydedor.dmstv.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for display.
 */
public class DateFormatter {

    /** ms since the epoch -> "yyyy-MM-dd". */
    public static String getShortTime(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(ms));
    }
}
