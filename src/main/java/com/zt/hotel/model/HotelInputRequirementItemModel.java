package com.zt.hotel.model;

import java.io.Serializable;

/**
 * One special request an order can carry (a quiet room, a high floor ...): its code and text,
 * and the guest's own words where the request needs them. Two items are the same request when
 * their codes are.
 */
public class HotelInputRequirementItemModel implements Serializable {

    private int code;
    private String context;
    private String text;
    private boolean needUserValue;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isNeedUserValue() {
        return needUserValue;
    }

    public void setNeedUserValue(boolean needUserValue) {
        this.needUserValue = needUserValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HotelInputRequirementItemModel)) {
            return false;
        }
        return code == ((HotelInputRequirementItemModel) o).code;
    }

    @Override
    public int hashCode() {
        return code;
    }
}
