package com.app.base.model.hotel;

import java.io.Serializable;

public class HotelUserRightModel implements Serializable {
    private String describe;
    private String image;
    private String subTitle;
    private String title;
    private String unit;

    public String getDescribe() {
        return describe;
    }

    public String getImage() {
        return image;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }
}
