package com.zt.hotel.model;

import java.io.Serializable;

/**
 * One fact of a room (type 1: bed, type 2: breakfast, others: area, floor, window, network).
 */
public class HotelRoomBasicItemModel implements Serializable {

    private int type;
    private String itemName;
    private String itemValue;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}
