package com.app.hotel.model;

import java.io.Serializable;

public class HotelKeyWordItem implements Serializable {
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }
}
