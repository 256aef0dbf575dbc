package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the hotel user info request.
 */
public class HotelUserInfoResponse extends ZTBaseResponse {
    private HotelUserInfoModel data;

    public HotelUserInfoModel getData() {
        return data;
    }
}
