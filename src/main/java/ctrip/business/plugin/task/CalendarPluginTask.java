package ctrip.business.plugin.task;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;

/**
 * Date handling of the calendars RN pages open.
 */
public class CalendarPluginTask {

    /**
     * A page's date as the calendar's day (Beijing time): "yyyyMMdd" or "yyyy-MM-dd", or a time in
     * milliseconds, whose day is read in Beijing time with isGMT08 and in the device's zone
     * without. Null when the text is none of these.
     */
    public static Calendar transDateStrToCalendar(String dateStr, boolean isGMT08) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        String text = dateStr.trim();
        try {
            String digits = text.replace("-", "");
            if (digits.length() == 8 && TextUtils.isDigitsOnly(digits)) {
                int year = Integer.parseInt(digits.substring(0, 4));
                int month = Integer.parseInt(digits.substring(4, 6));
                int day = Integer.parseInt(digits.substring(6, 8));
                if (month < 1 || month > 12 || day < 1 || day > 31) {
                    return null;
                }
                return CtripCalendarUtil.getDay(year, month - 1, day);
            }
            if (TextUtils.isDigitsOnly(text)) {
                Calendar time = Calendar.getInstance(isGMT08 ? CtripCalendarUtil.CALENDAR_TIME_ZONE : TimeZone.getDefault());
                time.setTimeInMillis(Long.parseLong(text));
                return CtripCalendarUtil.toDay(time);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }
}
