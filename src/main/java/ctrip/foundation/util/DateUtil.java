package ctrip.foundation.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates as compact strings (yyyyMMdd...) and comparing them.
 */
public class DateUtil {
    /**
     * Format 6: yyyyMMdd.
     */
    private static final int SIMPLEFORMATTYPE6 = 6;

    public static Calendar getCurrentCalendar() {
        return CtripTime.getCurrentCalendar();
    }

    private static String format(Calendar calendar, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /**
     * Today as yyyyMMdd.
     */
    public static String getCurrentDate() {
        return format(getCurrentCalendar(), "yyyyMMdd");
    }

    /**
     * The same day next month as yyyyMMdd.
     */
    public static String getNextMonth() {
        Calendar calendar = getCurrentCalendar();
        calendar.add(Calendar.MONTH, 1);
        return format(calendar, "yyyyMMdd");
    }

    /**
     * The calendar in the numbered format; 6 is yyyyMMdd, the only one in use.
     */
    public static String getCalendarStrBySimpleDateFormat(Calendar calendar, int type) {
        if (calendar == null) {
            return "";
        }
        if (type == SIMPLEFORMATTYPE6) {
            return format(calendar, "yyyyMMdd");
        }
        return format(calendar, "yyyyMMddHHmmss");
    }

    /**
     * Compares two compact dates (yyyyMMdd...) down to a level: 1 the day, 2 the month, 3 the
     * year. Negative when first is earlier, 0 when the same, positive when later.
     */
    public static int compareDateStringByLevel(String first, String second, int level) {
        int length = level == 3 ? 4 : level == 2 ? 6 : 8;
        String a = first == null ? "" : first.substring(0, Math.min(length, first.length()));
        String b = second == null ? "" : second.substring(0, Math.min(length, second.length()));
        return Integer.signum(a.compareTo(b));
    }
}
