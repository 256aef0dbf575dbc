package com.app.hotel.model;

import java.io.Serializable;

public class HotelNearbyItem implements Serializable {
    private String latitude;
    private String longitude;
    private String name;
    private int subType;
    private int type;
    private String typeName;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public int getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
