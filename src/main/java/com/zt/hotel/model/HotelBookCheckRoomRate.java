package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

/**
 * The prices of the nights booked, one item a night.
 */
public class HotelBookCheckRoomRate implements Serializable {

    private List<HotelBookCheckRoomRateItem> everyRoomRateList;

    public List<HotelBookCheckRoomRateItem> getEveryRoomRateList() {
        return everyRoomRateList;
    }

    public void setEveryRoomRateList(List<HotelBookCheckRoomRateItem> everyRoomRateList) {
        this.everyRoomRateList = everyRoomRateList;
    }
}
