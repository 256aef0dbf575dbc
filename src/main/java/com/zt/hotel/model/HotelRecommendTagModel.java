package com.zt.hotel.model;

import java.io.Serializable;

/**
 * A facility a hotel is praised for: its icon and name.
 */
public class HotelRecommendTagModel implements Serializable {

    private String imgUrl;
    private String name;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
