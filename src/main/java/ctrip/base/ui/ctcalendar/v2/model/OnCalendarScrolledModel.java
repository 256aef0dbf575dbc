package ctrip.base.ui.ctcalendar.v2.model;

/**
 * Where a scrolled calendar stands: the month (yyyyMM) at its top.
 */
public class OnCalendarScrolledModel {
    public String month;
}
