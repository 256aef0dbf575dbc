/*
 * Holds one row of the hotel order list as plain fields with getters and setters and no logic of
 * its own. Dates, pay time and the state text are kept as strings exactly as set, the counts, type
 * and state as ints, and the price as a double. The class and its nested HourRoomInfo both
 * implement Serializable, so an order and its hour-room part can go through Java serialization as
 * one object.
 */
package com.app.hotel.model;

import java.io.Serializable;

/** An order of the hotel order list: hotel, room, dates, count, price and state (1 unpaid, 5 to review). */
public class HotelOrderListModel implements Serializable {
    private String orderNumber;
    private String hotelName;
    private String roomName;
    private int hotelType;
    private String checkInDate;
    private String checkOutDate;
    private int checkNum;
    private int checkDate;
    /**
     * A double, so arithmetic on it can carry binary rounding error; round or format it before
     * showing it.
     */
    private double orderPrice;
    private int orderState;
    /**
     * Stored apart from orderState: neither setter updates the other field, so whoever fills the
     * order must set both to match.
     */
    private String orderStateDesc;
    /**
     * Text as set; nothing here parses it or compares it with the current time.
     */
    private String lastPayTime;
    /**
     * Defaults to false until set, so an order built without this value reads as a failed price
     * inquiry.
     */
    private boolean priceInquirySuccess;
    /**
     * Null until set; no HourRoomInfo is created by default, so read it only after a null check.
     */
    private HourRoomInfo hourRoomInfo;
    /**
     * Defaults to false, so an order that never has it set reads as not deletable.
     */
    private boolean deleteFlag;
    private String deleteDes;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getHotelType() {
        return hotelType;
    }

    public void setHotelType(int hotelType) {
        this.hotelType = hotelType;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public int getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(int checkDate) {
        this.checkDate = checkDate;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderStateDesc() {
        return orderStateDesc;
    }

    public void setOrderStateDesc(String orderStateDesc) {
        this.orderStateDesc = orderStateDesc;
    }

    public String getLastPayTime() {
        return lastPayTime;
    }

    public void setLastPayTime(String lastPayTime) {
        this.lastPayTime = lastPayTime;
    }

    public boolean isPriceInquirySuccess() {
        return priceInquirySuccess;
    }

    public void setPriceInquirySuccess(boolean priceInquirySuccess) {
        this.priceInquirySuccess = priceInquirySuccess;
    }

    public HourRoomInfo getHourRoomInfo() {
        return hourRoomInfo;
    }

    public void setHourRoomInfo(HourRoomInfo hourRoomInfo) {
        this.hourRoomInfo = hourRoomInfo;
    }

    /** The hour-room part of an order: how long and when the room can be used. */
    public static class HourRoomInfo implements Serializable {
        /**
         * All three are free-form strings as set; none is parsed or checked against the others
         * here.
         */
        private String continuousStayTime;
        private String checkInTimeInterval;
        private String duringTime;

        public String getContinuousStayTime() {
            return continuousStayTime;
        }

        public void setContinuousStayTime(String continuousStayTime) {
            this.continuousStayTime = continuousStayTime;
        }

        public String getCheckInTimeInterval() {
            return checkInTimeInterval;
        }

        public void setCheckInTimeInterval(String checkInTimeInterval) {
            this.checkInTimeInterval = checkInTimeInterval;
        }

        public String getDuringTime() {
            return duringTime;
        }

        public void setDuringTime(String duringTime) {
            this.duringTime = duringTime;
        }
    }

    /** Whether the user may delete the order; deleteDes says why not, or asks to confirm. */
    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getDeleteDes() {
        return deleteDes;
    }

    public void setDeleteDes(String deleteDes) {
        this.deleteDes = deleteDes;
    }
}
