package com.app.hotel.model;

import java.io.Serializable;

/** A coordinate of a hotel in one map system (type 1 Baidu, 2 Google, 3 Gaode). */
public class GeoItemModel implements Serializable {
    private int type;
    private String lat;
    private String lon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
