package com.app.base.calender3;

public class CalendarPickerView {
}
