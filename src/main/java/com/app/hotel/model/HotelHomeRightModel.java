package com.app.hotel.model;

import java.util.List;

import java.io.Serializable;

/**
 * The user's rights shown on the home card: title, icon and the right names.
 */
public class HotelHomeRightModel implements Serializable {

    private String icon;
    private List<String> rightsList;
    private String title;
    private String titleName;

    public String getIcon() {
        return icon;
    }

    public List<String> getRightsList() {
        return rightsList;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleName() {
        return titleName;
    }
}
