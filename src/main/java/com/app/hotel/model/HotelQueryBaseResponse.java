package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the hotel list request.
 */
public class HotelQueryBaseResponse extends ZTBaseResponse {
    private HotelQueryResultModel data;

    public HotelQueryResultModel getData() {
        return data;
    }
}
