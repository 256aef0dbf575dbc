package com.zt.hotel.model;

import java.io.Serializable;

/**
 * One condition of a hotel query (a keyword, a zone, a brand ...): its kind (itemType) and
 * value; a query holds at most one condition of each kind.
 */
public class HotelQueryTypeModel implements Serializable {

    private int itemType;
    private String itemValue;
    private String itemName;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
