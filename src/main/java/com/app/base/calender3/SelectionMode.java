package com.app.base.calender3;

public enum SelectionMode {

    // TODO variable RANGE  // HomeHotelQueryFragment.java:2837 dialogView.init(limitDate, SelectionMode.RANGE).setLimitIntervalInRange(HotelConfig.defaultDays).withSelectedDates(selec

    // TODO variable SINGLE  // HomeHotelQueryFragment.java:2832 dialogView.init(limitDate, SelectionMode.SINGLE)

    // TODO variable RANGE  // HomeHotelQueryFragment.java:2837 dialogView.init(limitDate, SelectionMode.RANGE).setLimitIntervalInRange(HotelConfig.defaultDays).withSelectedDates(selec

    // TODO variable SINGLE  // HomeHotelQueryFragment.java:2832 dialogView.init(limitDate, SelectionMode.SINGLE)
    // TODO variable RANGE  // HomeHotelQueryFragment.java:2837 dialogView.init(limitDate, SelectionMode.RANGE).setLimitIntervalInRange(HotelConfig.defaultDays).withSelectedDates(selec

    // TODO variable SINGLE  // HomeHotelQueryFragment.java:2832 dialogView.init(limitDate, SelectionMode.SINGLE)
    // TODO variable RANGE  // HomeHotelQueryFragment.java:2837 dialogView.init(limitDate, SelectionMode.RANGE).setLimitIntervalInRange(HotelConfig.defaultDays).withSelectedDates(selec

    // TODO variable SINGLE  // HomeHotelQueryFragment.java:2832 dialogView.init(limitDate, SelectionMode.SINGLE)
}
