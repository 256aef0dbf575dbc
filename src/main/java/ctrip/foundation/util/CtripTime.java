package ctrip.foundation.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The app's clock: the device time in the China time zone.
 */
public class CtripTime {
    private static final TimeZone CHINA = TimeZone.getTimeZone("Asia/Shanghai");

    public static Calendar getCurrentCalendar() {
        Calendar calendar = Calendar.getInstance(CHINA);
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar;
    }

    /**
     * Whether the device's own time zone is the China one (UTC+8 now).
     */
    public static boolean isCurrentTimeZoneInChian() {
        long now = System.currentTimeMillis();
        return TimeZone.getDefault().getOffset(now) == CHINA.getOffset(now);
    }
}
