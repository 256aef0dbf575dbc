/*
 * Holds one monitored hotel price for display. Every field has a getter and none has a setter, so
 * values come in only from outside the class, such as by deserialization, and stay null when
 * absent.
 */
package com.app.hotel.model;

import java.io.Serializable;

/**
 * A monitored hotel price: hotel, room, date, price, tips and the page it opens.
 */
public class HotelPriceMonitor implements Serializable {
    private String action;
    private String checkInDate;
    private String logo;
    private String name;
    /**
     * A nested price object that is null when absent, so check it before reading salePrice or
     * couponTag.
     */
    private HotelPriceInfo priceInfo;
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

    public HotelPriceInfo getPriceInfo() {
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
