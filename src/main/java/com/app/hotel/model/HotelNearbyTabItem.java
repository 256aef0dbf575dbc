package com.app.hotel.model;

import java.io.Serializable;

public class HotelNearbyTabItem implements Serializable {
    private String icon;
    private String recommendName;
    private int recommendType;
    private boolean select;

    public String getIcon() {
        return icon;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public boolean getSelect() {
        return select;
    }
}
