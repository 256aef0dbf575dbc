package com.zt.hotel.model;

import java.io.Serializable;

/**
 * When free cancelling of a booking ends (startTime, "yyyy-MM-dd HH:mm:ss").
 */
public class HotelBookCheckCancelPolicy implements Serializable {

    private String startTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
