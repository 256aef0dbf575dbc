package com.app.hotel.util;

public interface OnFilterSelectListener {

    // TODO method onFilterSelect(Object)  // HotelPriceStarPopWindow.java:169 filterListener.onFilterSelect(null);
    // TODO method onFilterSelect(<null>)  // HotelPriceStarPopWindow.java:169 filterListener.onFilterSelect(null);
    // TODO method onFilterSelect(<null>)  // HotelPriceStarPopWindow.java:169 filterListener.onFilterSelect(null);
    // TODO method onFilterSelect(<null>)  // HotelPriceStarPopWindow.java:169 filterListener.onFilterSelect(null);
    // TODO method onFilterSelect(<null>)  // HotelPriceStarPopWindow.java:169 filterListener.onFilterSelect(null);
}
