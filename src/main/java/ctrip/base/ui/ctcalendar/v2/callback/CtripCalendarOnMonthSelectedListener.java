package ctrip.base.ui.ctcalendar.v2.callback;

import java.util.Calendar;

public interface CtripCalendarOnMonthSelectedListener {

    /** A month was chosen in the horizontal calendar: its first day. */
    void onMonthSelectedListener(Calendar calendar);
}
