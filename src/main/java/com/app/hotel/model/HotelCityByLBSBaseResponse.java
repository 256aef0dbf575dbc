/*
 * Wraps the located city in the base response; data has only a getter and stays null when absent.
 */
package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the city-by-location request.
 */
public class HotelCityByLBSBaseResponse extends ZTBaseResponse {
    private HotelCityByLBSModel data;

    public HotelCityByLBSModel getData() {
        return data;
    }
}
