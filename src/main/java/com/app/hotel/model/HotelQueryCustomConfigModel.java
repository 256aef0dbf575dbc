/*
 * Describes one activity card for the home flow list: its type and position, its texts and
 * picture, and the link a tap opens, all as plain fields with getters and setters.
 */
package com.app.hotel.model;

import java.io.Serializable;

/** An activity card placed in the home flow list at index (type 2: picture only). */
public class HotelQueryCustomConfigModel implements Serializable {
    private int type;
    /**
     * A plain int with no range check here; whoever inserts the card must keep it within the
     * list's size.
     */
    private int index;
    private String title;
    private String subTitle;
    private String picUrl;
    private String jumpUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
