/*
 * Describes one rate row of a room as the room list gives it, and is the rate object passed on
 * into a booking check and an order request. Its fields are plain values set and read through
 * accessors, with the room's facts kept as typed items in roomBasicList.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

/**
 * One bookable rate of a room: its room type (baseName), price, pay type (1: pay now, else pay
 * at the hotel), rooms left (max), rate plan and facts.
 */
public class HotelRoomDetailItemModel implements Serializable {

    private String baseName;
    private String roomName;
    private double roomPrice;
    private int payType;
    /**
     * The rooms left, as a plain int; nothing here stops a requested quantity above it, and a
     * booking check's RoomInfo carries its own min and max.
     */
    private int max;
    /**
     * Stored as a String; compare it with equals, since two equal IDs need not be the same object.
     */
    private String ratePlanID;
    /**
     * Set from outside; nothing here compares roomPrice with other rates to work it out.
     */
    private boolean lowestPriceRoomFlag;
    private String cancelRemark;
    /**
     * Each item's int type says which fact it is, per HotelRoomBasicItemModel; to find the bed or
     * the breakfast, scan the list for type 1 or type 2.
     */
    private List<HotelRoomBasicItemModel> roomBasicList;
    private List<HotelFilterItemModel> filterList;

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public double getRoomPrice() {
        return roomPrice;
    }

    public void setRoomPrice(double roomPrice) {
        this.roomPrice = roomPrice;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getRatePlanID() {
        return ratePlanID;
    }

    public void setRatePlanID(String ratePlanID) {
        this.ratePlanID = ratePlanID;
    }

    public boolean isLowestPriceRoomFlag() {
        return lowestPriceRoomFlag;
    }

    public void setLowestPriceRoomFlag(boolean lowestPriceRoomFlag) {
        this.lowestPriceRoomFlag = lowestPriceRoomFlag;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public List<HotelRoomBasicItemModel> getRoomBasicList() {
        return roomBasicList;
    }

    public void setRoomBasicList(List<HotelRoomBasicItemModel> roomBasicList) {
        this.roomBasicList = roomBasicList;
    }

    public List<HotelFilterItemModel> getFilterList() {
        return filterList;
    }

    public void setFilterList(List<HotelFilterItemModel> filterList) {
        this.filterList = filterList;
    }
}
