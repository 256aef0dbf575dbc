package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

public class HotelUserPreferentialResponse extends ZTBaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
