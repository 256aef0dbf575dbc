package com.app.hotel.model;

import java.io.Serializable;

public class HotelAPIConfigModel implements Serializable {
    private HotelKeyWordConfigModel homeKeyWord;

    public HotelKeyWordConfigModel getHomeKeyWord() {
        return homeKeyWord;
    }
}
