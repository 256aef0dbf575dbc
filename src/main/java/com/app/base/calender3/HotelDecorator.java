package com.app.base.calender3;

import android.graphics.Color;
import android.view.View;

import java.util.Date;

/**
 * Hotel stay dates: the first day of a range (or a single picked day) reads "入住", the last
 * "离店". Days of neighbouring months are hidden.
 */
public class HotelDecorator implements CalendarCellDecorator {

    @Override
    public void decorate(CalendarCellView cellView, Date date, SelectionMode selectionMode) {
        if (!cellView.isCurrentMonth()) {
            cellView.setVisibility(View.INVISIBLE);
            return;
        }
        cellView.setVisibility(View.VISIBLE);
        RangeState state = cellView.getRangeState();
        if (state == RangeState.FIRST || (state == RangeState.NONE && cellView.isSelected())) {
            cellView.getCheckInTextView().setText("入住");
            cellView.getCheckInTextView().setTextColor(Color.WHITE);
        } else if (state == RangeState.LAST) {
            cellView.getCheckInTextView().setText("离店");
            cellView.getCheckInTextView().setTextColor(Color.WHITE);
        } else {
            cellView.getCheckInTextView().setText("");
        }
    }
}
