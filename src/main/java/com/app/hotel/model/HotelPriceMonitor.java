package com.app.hotel.model;

import java.io.Serializable;

public class HotelPriceMonitor implements Serializable {
    private String action;
    private String checkInDate;
    private String logo;
    private String name;
    private String priceInfo;
    private String remindTips;
    private String roomName;
    private String tips;

    public String getAction() {
        return action;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public String getRemindTips() {
        return remindTips;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getTips() {
        return tips;
    }
}
