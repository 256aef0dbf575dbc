package ctrip.base.ui.ctcalendar.v2.callback;

import java.util.List;

import ctrip.base.ui.ctcalendar.v2.model.ViewCalendarSelectedModel;

public abstract class OnViewCalendarDoubleSelectedListener {

    /** The first day of a range was picked. */
    public void onLeftDateSelected(ViewCalendarSelectedModel leftSelectedDateInfo) {
    }

    /** The range is complete: its first and last day. */
    public void onRightDateSelected(List<ViewCalendarSelectedModel> resultList) {
    }
}
