package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

public class HotelUserPromotionBaseResponse extends ZTBaseResponse {
    private HotelUserPromotionModel data;

    public HotelUserPromotionModel getData() {
        return data;
    }
}
