/*
 * Serializable bean for one gallery picture: a small image address, a large image address and a
 * title, each stored and returned as given through a plain getter and setter.
 */
package com.zt.hotel.model;

import java.io.Serializable;

/**
 * A picture as the gallery shows it: small and large image and a title.
 */
public class HotelRoomImageItemModel implements Serializable {

    /**
     * All three start null and stay null until set; no setter checks or trims its value.
     */
    private String smallImageUrl;
    private String imageUrl;
    private String picTitle;

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPicTitle() {
        return picTitle;
    }

    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }
}
