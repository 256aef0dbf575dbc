package com.app.hotel.model;

import java.io.Serializable;

public class HotelLocationRecommendModel implements Serializable {
    private String hotLocationList;
    private String index;

    public void setHotLocationList(String hotLocationList) {
        this.hotLocationList = hotLocationList;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
