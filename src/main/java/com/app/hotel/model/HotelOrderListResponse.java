/*
 * Wraps the order list answer: status fields come from ZTBaseResponse, and data holds the orders,
 * null until set.
 */
package com.app.hotel.model;

import java.util.List;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the hotel order list request.
 */
public class HotelOrderListResponse extends ZTBaseResponse {
    private List<HotelOrderListModel> data;

    public List<HotelOrderListModel> getData() {
        return data;
    }

    public void setData(List<HotelOrderListModel> data) {
        this.data = data;
    }
}
