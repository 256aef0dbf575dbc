/*
 * Wraps a HotelConfigModel in the base response; data stays null until set, so readers check it
 * before reading shortcuts, branding or hasRecommend.
 */
package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the hotel configs request.
 */
public class HotelConfigBaseResponse extends ZTBaseResponse {
    private HotelConfigModel data;

    public HotelConfigModel getData() {
        return data;
    }

    public void setData(HotelConfigModel data) {
        this.data = data;
    }
}
