/*
 * Plain serializable holder that is filled through setters and read through getters, with no
 * checks or logic. RescheduleGrabPopup shows its title, desc and price.
 */
package com.zt.train.model;

import java.io.Serializable;

/**
 * A price option for grabbing a rescheduled ticket: its id and added price.
 */
public class CloudRescheduleGrabModel implements Serializable {

    private long appendID;
    /**
     * A double here, but RescheduleGrabPopup passes it to its listener cast to int, which
     * truncates: 12.9 arrives as 12.
     */
    private double appendPrice;
    private String title;
    private String desc;

    public long getAppendID() {
        return appendID;
    }

    public void setAppendID(long appendID) {
        this.appendID = appendID;
    }

    public double getAppendPrice() {
        return appendPrice;
    }

    public void setAppendPrice(double appendPrice) {
        this.appendPrice = appendPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
