package ctrip.business.plugin.crn.calendar;

import java.util.List;
import java.util.Map;

import ctrip.base.ui.ctcalendar.v2.model.MonthSubTitleModel;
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

    /**
     * A calendar as a page gives it: dates as yyyyMMdd (or yyyy-MM-dd, or a time in
     * milliseconds), the days' settings keyed by yyyyMMdd.
     */
    @ProguardKeep
    public static class CalendarParams {
        public Configuration configuration;
        public Map<String, CalendarDayConfig> dayConfig;
        public List<String> topTabNames;
        public String startDate;
        public String endDate;
        public String currentDate;
        public String selectedDate;
        public List<String> selectedDates;
    }

    /**
     * How a page's calendar looks and picks: selectType "single" or "double", calendarType
     * "default" (vertical) or a horizontal one, themeColorType "orange" or "royalBlue".
     */
    @ProguardKeep
    public static class Configuration {
        public Map<String, MonthSubTitleModel> hMonthConfig;
        public boolean isGMT08;
        public String businessCode;
        public boolean showToday;
        public Boolean showHolidayInfo;
        public boolean showDaysSubTitle;
        public String themeColorType;
        public boolean reverse;
        public String calendarType;
        public String selectType;
        public boolean isUnScrollToDayAfterReload;
        public Boolean chooseSameDay;
        public String leftSelectedLabel;
        public String rightSelectedLabel;
        public String someSelectedLabel;
    }

    /**
     * One day as a page sets it: title (price line) and subTitle (label line), subTitleColorType
     * "0" red, "1" green, "2" blue, "3" royal blue.
     */
    @ProguardKeep
    public static class CalendarDayConfig {
        public boolean infoIconType;
        public boolean disable;
        public String title;
        public String subTitle;
        public boolean highligtTitle;
        public String subTitleColorType;
        public int dayDefaultColorType;
    }
}
