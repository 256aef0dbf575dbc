package com.app.hotel.util;

import com.app.base.model.hotel.HotelCityModel;

/** Told when the chosen filters change; cityModel is the city chosen with them, if any. */
public interface OnFilterSelectListener {
    void onFilterSelect(HotelCityModel cityModel);
}
