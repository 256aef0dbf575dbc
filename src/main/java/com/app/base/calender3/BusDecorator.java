package com.app.base.calender3;

import android.view.View;

import java.util.Date;

/**
 * Bus departure dates: one picked day, no label; days of neighbouring months are hidden.
 */
public class BusDecorator implements CalendarCellDecorator {

    @Override
    public void decorate(CalendarCellView cellView, Date date, SelectionMode selectionMode) {
        if (!cellView.isCurrentMonth()) {
            cellView.setVisibility(View.INVISIBLE);
            return;
        }
        cellView.setVisibility(View.VISIBLE);
        cellView.getCheckInTextView().setText("");
    }
}
