package com.app.hotel.model;

import java.util.List;

import java.io.Serializable;

public class HotelHomeRightModel implements Serializable {

    private String icon;
    private List<Object> rightsList;
    private String title;
    private String titleName;

    public String getIcon() {
        return icon;
    }

    public List<Object> getRightsList() {
        return rightsList;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleName() {
        return titleName;
    }
}
