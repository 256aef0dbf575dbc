/*
 * Finds the holiday a date falls on. The date's instant is copied into its own Calendar, checked
 * first against the lunar holidays through the platform's ICU Chinese calendar, then against fixed
 * solar dates. getHolidayWithRecent falls back to naming the date against today, for today and the
 * next two days only.
 */
package com.app.base.calender;

import java.util.Calendar;

/**
 * A date with the holiday it falls on, public (solar) or traditional (lunar): the holiday's name
 * or "".
 */
public class ChineseCalendar {

    /**
     * Kept separate from the caller's Calendar, so later changes to that one don't reach this
     * date.
     */
    private final Calendar calendar = Calendar.getInstance();

    private ChineseCalendar(Calendar calendar) {
        set(calendar);
    }

    public static ChineseCalendar getNewIntance(Calendar calendar) {
        return new ChineseCalendar(calendar);
    }

    public void set(Calendar calendar) {
        this.calendar.setTimeInMillis(calendar.getTimeInMillis());
    }

    /** The holiday of the date, "" on an ordinary day. */
    public String getHolidayStr() {
        String lunar = lunarHoliday();
        return lunar.isEmpty() ? solarHoliday() : lunar;
    }

    /** The holiday of the date, else 今天/明天/后天 for a date that near, else "". */
    public String getHolidayWithRecent() {
        String holiday = getHolidayStr();
        if (!holiday.isEmpty()) {
            return holiday;
        }
        Calendar today = Calendar.getInstance();
        // Walks today forward a day per pass, matching on year and day of year, so the third pass
        // matching returns 后天.
        for (int i = 0; i < 3; i++) {
            if (today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                    && today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                return RECENT[i];
            }
            today.add(Calendar.DAY_OF_MONTH, 1);
        }
        return "";
    }

    private static final String[] RECENT = {"今天", "明天", "后天"};

    private String solarHoliday() {
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Packs month and day into one key, e.g. 1 October gives 1001.
        switch (month * 100 + day) {
            case 101:
                return "元旦";
            case 214:
                return "情人节";
            case 501:
                return "劳动节";
            case 601:
                return "儿童节";
            case 1001:
                return "国庆节";
            case 1225:
                return "圣诞节";
            default:
                return "";
        }
    }

    private String lunarHoliday() {
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar();
        lunar.setTimeInMillis(calendar.getTimeInMillis());
        // A leap month repeats a month's number, so its days are skipped to keep them from
        // matching that month's holidays.
        if (lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1) {
            return "";
        }
        int month = lunar.get(android.icu.util.ChineseCalendar.MONTH) + 1;
        int day = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        switch (month * 100 + day) {
            case 101:
                return "春节";
            case 115:
                return "元宵节";
            case 505:
                return "端午节";
            case 707:
                return "七夕";
            case 815:
                return "中秋节";
            case 909:
                return "重阳节";
            default:
                break;
        }
        // The eve falls on the twelfth month's last day, which can be the 29th or the 30th, so it
        // is found by the month's actual length.
        if (month == 12 && day == lunar.getActualMaximum(android.icu.util.ChineseCalendar.DAY_OF_MONTH)) {
            return "除夕";
        }
        return "";
    }
}
