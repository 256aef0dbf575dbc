package com.app.hotel.model;

import java.io.Serializable;

/**
 * What the server knows of the user for hotels: whether a new guest, and configs (JSON).
 */
public class HotelUserInfoModel implements Serializable {
    private String configs;
    private boolean newGuest;

    public String getConfigs() {
        return configs;
    }

    public boolean isNewGuest() {
        return newGuest;
    }
}
