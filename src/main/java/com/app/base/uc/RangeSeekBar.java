package com.app.base.uc;

public class RangeSeekBar {

    // TODO method setNormalizedValue(double,double)  // HotelPriceStarPopWindow.java:239 priceSeekBar.setNormalizedValue(min, max);

    // TODO method setNormalizedValue(double,double)  // HotelPriceStarPopWindow.java:239 priceSeekBar.setNormalizedValue(min, max);

    // TODO method setNormalizedValue(double,double)  // HotelPriceStarPopWindow.java:239 priceSeekBar.setNormalizedValue(min, max);

    // TODO method setNormalizedValue(double,double)  // HotelPriceStarPopWindow.java:239 priceSeekBar.setNormalizedValue(min, max);
}
