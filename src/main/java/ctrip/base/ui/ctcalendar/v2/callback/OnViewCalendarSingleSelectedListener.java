package ctrip.base.ui.ctcalendar.v2.callback;

import ctrip.base.ui.ctcalendar.v2.model.ViewCalendarSelectedModel;

public abstract class OnViewCalendarSingleSelectedListener {

    public void onDateSingleSelected(ViewCalendarSelectedModel resultInfo) {
    }

    /** The selected day was picked again and is no longer selected. */
    public void onDateSingleCancleSelected(ViewCalendarSelectedModel resultInfo) {
    }
}
