package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

public class HotelMonitorInfoResponse extends ZTBaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
