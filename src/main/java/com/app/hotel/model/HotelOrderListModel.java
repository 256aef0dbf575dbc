package com.app.hotel.model;

import java.io.Serializable;

public class HotelOrderListModel implements Serializable {
    private String checkDate;
    private String checkInDate;
    private String checkNum;
    private String checkOutDate;
    private String hotelName;
    private int hotelType;
    private String hourRoomInfo;
    private String lastPayTime;
    private String orderNumber;
    private String orderPrice;
    private int orderState;
    private String orderStateDesc;
    private String roomName;
    private boolean priceInquirySuccess;

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckNum() {
        return checkNum;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getHotelName() {
        return hotelName;
    }

    public int getHotelType() {
        return hotelType;
    }

    public String getHourRoomInfo() {
        return hourRoomInfo;
    }

    public String getLastPayTime() {
        return lastPayTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getOrderStateDesc() {
        return orderStateDesc;
    }

    public String getRoomName() {
        return roomName;
    }

    public boolean isPriceInquirySuccess() {
        return priceInquirySuccess;
    }
}
