package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the stayed-hotel recommendation request.
 */
public class HotelLivedRecommendResponse extends ZTBaseResponse {
    private HotelLivedRecommendModel data;

    public HotelLivedRecommendModel getData() {
        return data;
    }
}
