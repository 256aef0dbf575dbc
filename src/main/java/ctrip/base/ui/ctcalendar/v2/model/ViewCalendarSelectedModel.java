package ctrip.base.ui.ctcalendar.v2.model;

import java.util.Calendar;

/**
 * A day the user picked, with its holiday's name when it has one.
 */
public class ViewCalendarSelectedModel {
    public Calendar calendar;
    public String holidayName;
}
