package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of special requests the hotel takes: either switches (checkbox type) or one choice
 * out of its list.
 */
public class HotelInputRequirementModel implements Serializable {

    private String title;
    private boolean checkboxType;
    private List<HotelInputRequirementItemModel> specialList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheckboxType() {
        return checkboxType;
    }

    public void setCheckboxType(boolean checkboxType) {
        this.checkboxType = checkboxType;
    }

    public List<HotelInputRequirementItemModel> getSpecialList() {
        return specialList;
    }

    public void setSpecialList(List<HotelInputRequirementItemModel> specialList) {
        this.specialList = specialList;
    }
}
