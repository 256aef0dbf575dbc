package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the home recommendation request.
 */
public class HotelMonitorInfoResponse extends ZTBaseResponse {
    private HotelHomeRecommendModel data;

    public HotelHomeRecommendModel getData() {
        return data;
    }
}
