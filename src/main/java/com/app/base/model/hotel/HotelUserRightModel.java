package com.app.base.model.hotel;

import java.io.Serializable;

/**
 * A right of the user shown in a coupon dialog: title, unit, texts and image.
 */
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
