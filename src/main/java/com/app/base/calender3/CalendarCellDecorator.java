package com.app.base.calender3;

import java.util.Date;

/** Dresses a day cell (labels, colours) after the picker has set its state. */
public interface CalendarCellDecorator {
    void decorate(CalendarCellView cellView, Date date, SelectionMode selectionMode);
}
