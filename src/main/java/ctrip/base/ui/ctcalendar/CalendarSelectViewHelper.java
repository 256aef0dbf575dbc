package ctrip.base.ui.ctcalendar;

import java.util.Calendar;

/**
 * The day models the calendar's week rows draw.
 */
public class CalendarSelectViewHelper {

    /**
     * One day cell: its date, whether it falls in the month shown, and its state and texts.
     */
    public static class CalendarModel {
        private Calendar calendar;
        private boolean withinCurrentMonth;
        private boolean disable;
        private boolean enable;
        public String price;
        public String label;
        public int priceColor;
        public int labelColor;

        public CalendarModel(Calendar calendar, boolean withinCurrentMonth) {
            this.calendar = calendar;
            this.withinCurrentMonth = withinCurrentMonth;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        public boolean isWithinCurrentMonth() {
            return withinCurrentMonth;
        }

        /** Marked not selectable by the day's config. */
        public boolean isDisable() {
            return disable;
        }

        public void setDisable(boolean disable) {
            this.disable = disable;
        }

        /** Marked selectable by the day's config, for calendars whose days are disabled by default. */
        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
