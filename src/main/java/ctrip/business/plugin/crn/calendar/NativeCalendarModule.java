package ctrip.business.plugin.crn.calendar;

import ctrip.foundation.ProguardKeep;

/**
 * Calendar functions of the RN pages.
 */
public class NativeCalendarModule {

    /**
     * An event of the system calendar as a page gives it: times in milliseconds, and a reminder
     * remindMinutes before the start when hasAlarm is set.
     */
    @ProguardKeep
    public static class AddCalendarEventParams {
        public String title;
        public String desc;
        public String location;
        public long start;
        public long end;
        public boolean hasAlarm;
        public int remindMinutes;
    }
}
