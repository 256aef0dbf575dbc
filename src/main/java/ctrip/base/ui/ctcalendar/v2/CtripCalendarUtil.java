package ctrip.base.ui.ctcalendar.v2;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers of the calendar. The calendar keeps its days in Beijing time (GMT+8).
 */
public class CtripCalendarUtil {

    public static final TimeZone CALENDAR_TIME_ZONE = TimeZone.getTimeZone("GMT+8");

    /** "yyyyMM", or "" for null. */
    public static String calendar2yyyyMM(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        return String.format(Locale.US, "%04d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /** "yyyyMMdd", or "" for null. */
    public static String calendar2yyyyMMdd(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        return calendar2yyyyMM(calendar) + String.format(Locale.US, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The day's start in the calendar's time zone. */
    public static Calendar getDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(CALENDAR_TIME_ZONE);
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /** Today's start in the calendar's time zone. */
    public static Calendar getToday() {
        Calendar now = Calendar.getInstance(CALENDAR_TIME_ZONE);
        return getDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    /** The same year, month and day in the calendar's time zone; null for null. */
    public static Calendar toDay(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        return getDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
