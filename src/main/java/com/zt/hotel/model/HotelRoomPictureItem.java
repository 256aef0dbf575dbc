/*
 * Serializable bean pairing one hotel picture's address with its title through plain getters and
 * setters.
 */
package com.zt.hotel.model;

import java.io.Serializable;

/**
 * One picture of a hotel and its title.
 */
public class HotelRoomPictureItem implements Serializable {

    /**
     * Both stay null until set; the setters take any value.
     */
    private String imageUrl;
    private String imageTitle;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }
}
