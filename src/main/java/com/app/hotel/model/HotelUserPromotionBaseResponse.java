package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the user promotion request.
 */
public class HotelUserPromotionBaseResponse extends ZTBaseResponse {
    private HotelUserPromotionModel data;

    public HotelUserPromotionModel getData() {
        return data;
    }
}
