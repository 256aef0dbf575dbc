package ctrip.base.ui.ctcalendar.v2.callback;

public interface CtripCalendarPagerHightChangeListener {

    /** The calendar's height changed, in dp. */
    void onPagerHightChange(int currentHight);
}
