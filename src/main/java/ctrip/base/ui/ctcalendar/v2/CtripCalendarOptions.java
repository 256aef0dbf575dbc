/*
 * Gathers a calendar's settings in a mutable Builder. The Builder's fields are package-private, so
 * classes in this package read them directly through the options' builder field. Each setter
 * stores one value and returns the builder for chaining. build wraps the builder without copying
 * it, so setters called afterwards change options already built. The three enums choose the layout
 * direction, how the horizontal style names its months, and one-day versus range selection.
 */
package ctrip.base.ui.ctcalendar.v2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import ctrip.base.ui.ctcalendar.v2.callback.CtripCalendarOnMonthSelectedListener;
import ctrip.base.ui.ctcalendar.v2.callback.CtripCalendarPagerHightChangeListener;
import ctrip.base.ui.ctcalendar.v2.callback.OnViewCalendarDoubleSelectedListener;
import ctrip.base.ui.ctcalendar.v2.callback.OnViewCalendarScrollListener;
import ctrip.base.ui.ctcalendar.v2.callback.OnViewCalendarSingleSelectedListener;
import ctrip.base.ui.ctcalendar.v2.model.DayConfig;
import ctrip.base.ui.ctcalendar.v2.model.MonthSubTitleModel;

/**
 * What a CtripCalendarView shows and whom it tells, made by its Builder. Days run from the start
 * (today when unset) to the end (six months on when unset).
 */
public class CtripCalendarOptions {

    /**
     * VERTICAL is the Builder's default.
     */
    public enum CalendarStyle {
        VERTICAL, HORIZONTAL
    }

    /** How the horizontal calendar names its months: arrows around the title, or a row of tabs. */
    public enum MonthDisPlayType {
        CENTER, HORIZONTAL_SCROLL, HORIZONTAL_SCROLL_SUBTITLE
    }

    /**
     * SINGLE is the Builder's default. canChooseSameDay and the three selected-day labels belong
     * to DOUBLE range selection.
     */
    public enum DateSelectType {
        SINGLE, DOUBLE
    }

    /**
     * Shared with the Builder, not copied; readers in this package go through it for every
     * setting.
     */
    final Builder builder;

    private CtripCalendarOptions(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        boolean isGMT08;
        /**
         * Never null: it starts as an empty map, and setDayConfigs swaps a null argument for a new
         * empty map. Keys are Strings.
         */
        Map<String, DayConfig> dayConfigs = new HashMap<>();
        /**
         * Same null rule as dayConfigs, for the per-month subtitle models.
         */
        Map<String, MonthSubTitleModel> monthTitleConfigs = new HashMap<>();
        /**
         * All five Calendar fields are null until set, and each setter stores the caller's object
         * itself, not a copy.
         */
        Calendar startCalendar;
        Calendar endCalendar;
        Calendar currentCalendar;
        Calendar selectCalendarStart;
        Calendar selectCalendarEnd;
        String biztype;
        /**
         * These two default to true; every other boolean here defaults to false.
         */
        boolean showToday = true;
        boolean showVacationIcon = true;
        boolean isFourLines;
        /**
         * Defaults to 0, the blue theme. In CalendarUtils any value other than 1 and 2 also gives
         * blue.
         */
        int themeColorType;
        boolean reverse;
        CalendarStyle calendarStyle = CalendarStyle.VERTICAL;
        /**
         * Defaults to CENTER, arrows around the month title.
         */
        MonthDisPlayType monthDisplayType = MonthDisPlayType.CENTER;
        DateSelectType dateSelectType = DateSelectType.SINGLE;
        boolean isUnScrollToDayAfterReload;
        boolean canChooseSameDay;
        String leftSelectedLabel;
        String rightSelectedLabel;
        String someSelectedLabel;
        /**
         * Listeners stay null unless set. Each setter replaces the earlier one, so at most one
         * listener of each kind is kept.
         */
        OnViewCalendarDoubleSelectedListener doubleSelectedListener;
        OnViewCalendarSingleSelectedListener singleSelectedListener;
        CtripCalendarPagerHightChangeListener pagerHightChangeListener;
        CtripCalendarOnMonthSelectedListener monthSelectedListener;
        OnViewCalendarScrollListener scrollListener;

        public Builder setGMT08(boolean GMT08) {
            isGMT08 = GMT08;
            return this;
        }

        public Builder setDayConfigs(Map<String, DayConfig> dayConfigs) {
            // A null map is replaced so readers can use dayConfigs without a null check. A
            // non-null map is stored itself, so later changes to it show in the calendar's
            // options.
            this.dayConfigs = dayConfigs != null ? dayConfigs : new HashMap<String, DayConfig>();
            return this;
        }

        public Builder setMonthTitleConfigs(Map<String, MonthSubTitleModel> monthTitleConfigs) {
            // Same handling as setDayConfigs: null becomes a new empty map, and any other map is
            // kept by reference.
            this.monthTitleConfigs = monthTitleConfigs != null ? monthTitleConfigs : new HashMap<String, MonthSubTitleModel>();
            return this;
        }

        public Builder setStartCalendar(Calendar startCalendar) {
            // Stored as the same Calendar object, so changing that object after this call changes
            // the options' start.
            this.startCalendar = startCalendar;
            return this;
        }

        public Builder setEndCalendar(Calendar endCalendar) {
            this.endCalendar = endCalendar;
            return this;
        }

        /** The day the calendar opens at. */
        public Builder setCurrentCalendar(Calendar currentCalendar) {
            this.currentCalendar = currentCalendar;
            return this;
        }

        public Builder setSelectCalendarStart(Calendar selectCalendarStart) {
            this.selectCalendarStart = selectCalendarStart;
            return this;
        }

        public Builder setSelectCalendarEnd(Calendar selectCalendarEnd) {
            this.selectCalendarEnd = selectCalendarEnd;
            return this;
        }

        public Builder setBiztype(String biztype) {
            this.biztype = biztype;
            return this;
        }

        /** Whether today's cell reads "今天" instead of its number. */
        public Builder setShowToday(boolean showToday) {
            this.showToday = showToday;
            return this;
        }

        public Builder setShowVacationIcon(boolean showVacationIcon) {
            this.showVacationIcon = showVacationIcon;
            return this;
        }

        /** Whether the cells show their price and label lines. */
        public Builder setIsFourLines(boolean isFourLines) {
            this.isFourLines = isFourLines;
            return this;
        }

        public Builder setThemeColorType(int themeColorType) {
            // Stored as given with no range check; CalendarUtils maps unknown values to blue.
            this.themeColorType = themeColorType;
            return this;
        }

        /** Months from the last to the first. */
        public Builder setReverse(boolean reverse) {
            this.reverse = reverse;
            return this;
        }

        public Builder setCalendarStyle(CalendarStyle calendarStyle) {
            this.calendarStyle = calendarStyle;
            return this;
        }

        public Builder setMonthDisplayType(MonthDisPlayType monthDisplayType) {
            this.monthDisplayType = monthDisplayType;
            return this;
        }

        public Builder setDateSelectType(DateSelectType dateSelectType) {
            // A null argument is stored as given; only the field's initial value is SINGLE.
            this.dateSelectType = dateSelectType;
            return this;
        }

        /** When set, showing new options keeps the scroll position instead of going to the selected day. */
        public Builder setIsUnScrollToDayAfterReload(boolean isUnScrollToDayAfterReload) {
            this.isUnScrollToDayAfterReload = isUnScrollToDayAfterReload;
            return this;
        }

        /** Whether a range may start and end on the same day. */
        public Builder setCanChooseSameDay(boolean canChooseSameDay) {
            this.canChooseSameDay = canChooseSameDay;
            return this;
        }

        public Builder setLeftSelectedLabel(String leftSelectedLabel) {
            this.leftSelectedLabel = leftSelectedLabel;
            return this;
        }

        public Builder setRightSelectedLabel(String rightSelectedLabel) {
            this.rightSelectedLabel = rightSelectedLabel;
            return this;
        }

        /** The label of a range that starts and ends on the same day. */
        public Builder setSomeSelectedLabelbel(String someSelectedLabel) {
            this.someSelectedLabel = someSelectedLabel;
            return this;
        }

        public Builder setViewCalendarDoubleSelectedListener(OnViewCalendarDoubleSelectedListener listener) {
            // Set only the selected-listener that matches dateSelectType; both may be set, and
            // each is kept on its own field.
            this.doubleSelectedListener = listener;
            return this;
        }

        public Builder setViewCalendarSingleSelectedListener(OnViewCalendarSingleSelectedListener listener) {
            this.singleSelectedListener = listener;
            return this;
        }

        public Builder setCalendarPagerHightChangeListener(CtripCalendarPagerHightChangeListener listener) {
            this.pagerHightChangeListener = listener;
            return this;
        }

        public Builder setCalendarOnMonthSelectedListener(CtripCalendarOnMonthSelectedListener listener) {
            this.monthSelectedListener = listener;
            return this;
        }

        public Builder setViewCalendarScrollListener(OnViewCalendarScrollListener listener) {
            this.scrollListener = listener;
            return this;
        }

        public CtripCalendarOptions build() {
            // build neither checks nor copies the settings. Two build calls on one builder give
            // two options over the same values, and later setter calls change both.
            return new CtripCalendarOptions(this);
        }
    }
}
