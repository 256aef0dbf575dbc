package com.app.base.model.hotel;

import java.io.Serializable;

/**
 * An activity picture of a coupon dialog: the image and, for type 2, the page it opens.
 */
public class HotelActivityConfigModel implements Serializable {
    private String img;
    private int type;
    private String url;

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
