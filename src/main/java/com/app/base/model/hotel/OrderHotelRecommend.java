package com.app.base.model.hotel;

import java.io.Serializable;

/**
 * Hotels recommended at a trip's arrival: the block's title and link.
 */
public class OrderHotelRecommend implements Serializable {

    private String title;
    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

}
