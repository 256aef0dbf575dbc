package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the travel city request.
 */
public class HotelWaitTravelCityBaseResponse extends ZTBaseResponse {
    private HotelWaitTravelCity data;

    public HotelWaitTravelCity getData() {
        return data;
    }
}
