package com.app.base.model;

import java.io.Serializable;

/**
 * An advert of a banner: its picture, and the page and banner ids its shows and clicks are logged under.
 */
public class AdInfo implements Serializable {

    private String imgUrl;
    private int pageId;
    private long bannerId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public long getBannerId() {
        return bannerId;
    }

    public void setBannerId(long bannerId) {
        this.bannerId = bannerId;
    }

}
