package com.app.hotel.model;

import java.io.Serializable;

/** Hotel settings the home card reads from the app config. */
public class HotelAPIConfigModel implements Serializable {
    private HotelKeyWordConfigModel homeKeyWord;

    public HotelKeyWordConfigModel getHomeKeyWord() {
        return homeKeyWord;
    }

    public void setHomeKeyWord(HotelKeyWordConfigModel homeKeyWord) {
        this.homeKeyWord = homeKeyWord;
    }
}
