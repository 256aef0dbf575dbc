package com.app.hotel.model;

import java.io.Serializable;

/**
 * Function entries of the home card for domestic (guonei), overseas (haiwai) and homestay (minsu) search.
 */
public class HotelFunctionConfigsModel implements Serializable {
    private HotelFunctionConfigModel guonei;
    private HotelFunctionConfigModel haiwai;
    private HotelFunctionConfigModel minsu;

    public HotelFunctionConfigModel getGuonei() {
        return guonei;
    }

    public HotelFunctionConfigModel getHaiwai() {
        return haiwai;
    }

    public HotelFunctionConfigModel getMinsu() {
        return minsu;
    }
}
