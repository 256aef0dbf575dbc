package com.app.hotel.model;

import java.io.Serializable;

public class HotelLivedRecommendModel implements Serializable {
    private String hotFilterList;

    public String getHotFilterList() {
        return hotFilterList;
    }
}
