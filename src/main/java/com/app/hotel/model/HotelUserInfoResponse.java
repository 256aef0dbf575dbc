package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

public class HotelUserInfoResponse extends ZTBaseResponse {
    private HotelUserInfoModel data;

    public HotelUserInfoModel getData() {
        return data;
    }
}
