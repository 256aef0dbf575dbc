package com.app.hotel.filter;

import java.io.Serializable;

public class FilterNode implements Serializable {

    private String characterCode;
    private String commonFilterDataFilterType;
    private String commonFilterDataFilterValue;
    private String data;
    private String displayName;
    private HotelCommonFilterData hotelCommonFilterData;
    private boolean selected;
    private Object parent;

    // TODO method deepClone()  // HomeHotelQueryFragment.java:3309 this.overseasKeyWordModel = keyWordModel.deepClone();

    public String getCharacterCode() {
        return characterCode;
    }

    public String getCommonFilterDataFilterType() {
        return commonFilterDataFilterType;
    }

    public String getCommonFilterDataFilterValue() {
        return commonFilterDataFilterValue;
    }

    public String getData() {
        return data;
    }

    public String getDisplayName() {
        return displayName;
    }

    public HotelCommonFilterData getHotelCommonFilterData() {
        return hotelCommonFilterData;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setParent(Object parent) {
        this.parent = parent;
    }

    // TODO method requestSelect(boolean)  // HotelPriceStarPopWindow.java:404 rootNode.requestSelect(!rootNode.isSelected());

    public void setData(String data) {
        this.data = data;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    // TODO method deepClone()  // HomeHotelQueryFragment.java:3309 this.overseasKeyWordModel = keyWordModel.deepClone();

    // TODO method requestSelect(boolean)  // HotelPriceStarPopWindow.java:404 rootNode.requestSelect(!rootNode.isSelected());
    // TODO method deepClone()  // HomeHotelQueryFragment.java:3309 this.overseasKeyWordModel = keyWordModel.deepClone();

    // TODO method requestSelect(boolean)  // HotelPriceStarPopWindow.java:404 rootNode.requestSelect(!rootNode.isSelected());
    // TODO method deepClone()  // HomeHotelQueryFragment.java:3309 this.overseasKeyWordModel = keyWordModel.deepClone();

    // TODO method requestSelect(boolean)  // HotelPriceStarPopWindow.java:404 rootNode.requestSelect(!rootNode.isSelected());
}
