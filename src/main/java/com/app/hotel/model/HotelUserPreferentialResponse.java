/*
 * Carries the offers answer: status fields come from ZTBaseResponse and data holds one
 * HotelUserPreferentialModel. The class also declares Serializable itself.
 */
package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;
import java.io.Serializable;

/**
 * Answer of the user's hotel offers request.
 */
public class HotelUserPreferentialResponse extends ZTBaseResponse implements Serializable {
    private HotelUserPreferentialModel data;

    public HotelUserPreferentialModel getData() {
        return data;
    }

    public void setData(HotelUserPreferentialModel data) {
        this.data = data;
    }
}
