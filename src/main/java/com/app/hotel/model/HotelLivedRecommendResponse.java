package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

public class HotelLivedRecommendResponse extends ZTBaseResponse {
    private HotelLivedRecommendModel data;

    public HotelLivedRecommendModel getData() {
        return data;
    }
}
