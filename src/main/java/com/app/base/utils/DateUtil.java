package com.app.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, parsing and day arithmetic. Unparsable text gives null.
 */
public class DateUtil {

    public static final String DEFAULT_DATE = "yyyy-MM-dd";
    public static final String DEFAULT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static final String[] WEEK_SHORT = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] WEEK_LONG = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    // ---- parsing ----

    public static Date StrToDate(String dateStr, String pattern) {
        if (TextUtils.isEmpty(dateStr) || TextUtils.isEmpty(pattern)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or "yyyyMMdd". */
    public static Date StrToDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        String s = dateStr.trim();
        String[] patterns = {DEFAULT_DATE_TIME, "yyyy-MM-dd HH:mm", DEFAULT_DATE, "yyyyMMddHHmmss", "yyyyMMdd"};
        for (String pattern : patterns) {
            if (s.length() != pattern.length()) {
                continue;
            }
            Date date = StrToDate(s, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    public static Calendar strToCalendar(String dateStr) {
        return DateToCal(StrToDate(dateStr));
    }

    public static Calendar strToCalendar(String dateStr, String pattern) {
        return DateToCal(StrToDate(dateStr, pattern));
    }

    /** Like strToCalendar(dateStr), for the date forms the servers send. */
    public static Calendar getCalendarByDateStrEx(String dateStr) {
        if (dateStr != null && dateStr.contains("/")) {
            dateStr = dateStr.replace("/", "-");
        }
        return strToCalendar(dateStr);
    }

    public static Calendar DateToCal(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** The date cut to the given pattern, e.g. "yyyy-MM-dd" drops the time of day. */
    public static Calendar DateToCal(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return strToCalendar(DateToStr(date, pattern), pattern);
    }

    public static Calendar DateToCal(String dateStr, String pattern) {
        return strToCalendar(dateStr, pattern);
    }

    // ---- formatting ----

    public static String DateToStr(Date date) {
        return DateToStr(date, DEFAULT_DATE_TIME);
    }

    public static String DateToStr(Date date, String pattern) {
        if (date == null || TextUtils.isEmpty(pattern)) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Calendar calendar) {
        return formatDate(calendar, DEFAULT_DATE);
    }

    public static String formatDate(Date date) {
        return DateToStr(date, DEFAULT_DATE);
    }

    public static String formatDate(Calendar calendar, String pattern) {
        return calendar == null ? "" : DateToStr(calendar.getTime(), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return DateToStr(date, pattern);
    }

    /** A date text in any known form, rewritten to the pattern. */
    public static String formatDate(String dateStr, String pattern) {
        return DateToStr(StrToDate(dateStr), pattern);
    }

    public static String formatDate(String dateStr, String fromPattern, String toPattern) {
        return DateToStr(StrToDate(dateStr, fromPattern), toPattern);
    }

    /** "周一" etc. of a "yyyy-MM-dd" date; "" when unparsable. */
    public static String getWeek(String dateStr) {
        Calendar calendar = strToCalendar(dateStr);
        return calendar == null ? "" : WEEK_SHORT[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** "周一" etc. of the day; "" for null. */
    public static String getShowWeekByCalendar2(Calendar calendar) {
        return getShowWeekByCalendar(calendar);
    }

    /** A date-time text ("yyyy-MM-dd HH:mm:ss") rewritten to the pattern. */
    public static String formatDate2(String dateStr, String pattern) {
        return formatDate(dateStr, DEFAULT_DATE_TIME, pattern);
    }

    /**
     * Day name of a date: type 1 gives "周一", other types "星期一". With relative set, today,
     * tomorrow and the day after read "今天", "明天", "后天".
     */
    public static String getWeek(String dateStr, int type, boolean relative) {
        Calendar calendar = strToCalendar(dateStr);
        if (calendar == null) {
            return "";
        }
        if (relative) {
            int diff = getDayDiff(today(), calendar);
            if (diff == 0) {
                return "今天";
            } else if (diff == 1) {
                return "明天";
            } else if (diff == 2) {
                return "后天";
            }
        }
        String[] names = type == 1 ? WEEK_SHORT : WEEK_LONG;
        return names[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Minutes as "X小时Y分钟", leaving out a zero hour part, and a zero minute part after hours. */
    public static String getTimeDesCHByMins(int mins) {
        if (mins < 0) {
            mins = 0;
        }
        int hours = mins / 60;
        int rest = mins % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (rest > 0 || hours == 0) {
            sb.append(rest).append("分钟");
        }
        return sb.toString();
    }

    /** Seconds as "X小时Y分Z秒", leaving out a zero hour part. */
    public static String getTimeDesCHByMins3(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long mins = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(mins).append("分").append(secs).append("秒");
        return sb.toString();
    }

    // ---- now ----

    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }

    /** Today at 00:00. */
    public static Calendar today() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(roundDate(calendar.getTime()));
        return calendar;
    }

    public static String getTodayStr() {
        return formatDate(Calendar.getInstance(), DEFAULT_DATE);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** True when now is past the time given as text. */
    public static boolean isOutCurrentTime(String time, String pattern) {
        Date date = StrToDate(time, pattern);
        return date != null && System.currentTimeMillis() > date.getTime();
    }

    /** As isOutCurrentTime; a time that cannot be read also counts as past. */
    public static boolean isOutCurrentTimePrecise(String time, String pattern) {
        Date date = StrToDate(time, pattern);
        return date == null || System.currentTimeMillis() >= date.getTime();
    }

    /** True when now lies between the two times ("yyyy-MM-dd HH:mm:ss", or "HH:mm" as time of day). */
    public static boolean betweenTheTime(String start, String end) {
        long now = System.currentTimeMillis();
        Date startDate = StrToDate(start);
        Date endDate = StrToDate(end);
        if (startDate != null && endDate != null) {
            return now >= startDate.getTime() && now <= endDate.getTime();
        }
        int startMins = getMinsByStr(start);
        int endMins = getMinsByStr(end);
        if (startMins < 0 || endMins < 0) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        int nowMins = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        return nowMins >= startMins && nowMins <= endMins;
    }

    /** Whether the date falls on today. */
    public static boolean isToday(Date date) {
        return isToday(getCurrentCalendar(), date);
    }

    public static boolean isToday(Calendar now, Date date) {
        if (now == null || date == null) {
            return false;
        }
        return formatDate(now).equals(formatDate(date));
    }

    // ---- day arithmetic ----

    /** The same day at 00:00. */
    public static Date roundDate(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** The same day at 00:00 plus the minutes, e.g. 90 gives 01:30. */
    public static Date roundDate(Date date, int minutes) {
        Date day = roundDate(date);
        return day == null ? null : new Date(day.getTime() + minutes * 60L * 1000L);
    }

    /** The day before. */
    public static Date getLastDay(Date date) {
        if (date == null) {
            return null;
        }
        return new Date(date.getTime() - DAY_MILLIS);
    }

    /** A copy of the calendar moved by amount of the field. */
    public static Calendar calculateCalendar(Calendar calendar, int field, int amount) {
        Calendar result = (Calendar) calendar.clone();
        result.add(field, amount);
        return result;
    }

    /** "yyyy-MM-dd" date plus days; "" when unparsable. */
    public static String addDay(int days, String date) {
        Calendar calendar = strToCalendar(date, DEFAULT_DATE);
        if (calendar == null) {
            return "";
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return formatDate(calendar, DEFAULT_DATE);
    }

    /** Calendar days from first to second (negative when second is earlier). */
    public static int getDayDiff(Calendar first, Calendar second) {
        long a = roundDate(first.getTime()).getTime();
        long b = roundDate(second.getTime()).getTime();
        return (int) Math.round((b - a) / (double) DAY_MILLIS);
    }

    /** Minutes from the first time to the second, both in the pattern; 0 when either is unparsable. */
    public static int compareMins(String first, String second, String pattern) {
        Date a = StrToDate(first, pattern);
        Date b = StrToDate(second, pattern);
        if (a == null || b == null) {
            return 0;
        }
        return (int) ((b.getTime() - a.getTime()) / 60000);
    }

    /** Nights between check-in and check-out. */
    public static int getDates(Calendar checkIn, Calendar checkOut) {
        return getDayDiff(checkIn, checkOut);
    }

    /** "周一" etc. of the calendar's day; "" for null. */
    public static String getShowWeekByCalendar(Calendar calendar) {
        return calendar == null ? "" : WEEK_SHORT[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Calendar days between two date texts, whichever comes first; 0 when either is unparsable. */
    public static int compareDay(String first, String second) {
        Calendar a = strToCalendar(first);
        Calendar b = strToCalendar(second);
        if (a == null || b == null) {
            return 0;
        }
        return Math.abs(getDayDiff(a, b));
    }

    /** Minutes since midnight of "HH:mm"; -1 when unparsable. */
    public static int getMinsByStr(String time) {
        if (TextUtils.isEmpty(time) || !time.contains(":")) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        try {
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
