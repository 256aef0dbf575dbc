package com.app.hotel.model;

import java.io.Serializable;

/** A keyword passed in from a link. */
public class HotelKeyWordItem implements Serializable {
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
