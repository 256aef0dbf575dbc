package com.app.hotel.model;

import java.io.Serializable;

public class HotelCalendarModel implements Serializable {
    private String checkInDate;
    private String checkOutDate;
    private String endTime;
    private String remind;
    private String startTime;

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRemind() {
        return remind;
    }

    public String getStartTime() {
        return startTime;
    }
}
