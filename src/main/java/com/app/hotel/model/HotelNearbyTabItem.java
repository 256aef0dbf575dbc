/*
 * Holds one nearby tab with a getter and setter per field and no logic. select starts false. The
 * class itself does not keep only one tab selected; that is left to the code that manages the tab
 * list.
 */
package com.app.hotel.model;

import java.io.Serializable;

/** A tab of the map's nearby recommendations. */
public class HotelNearbyTabItem implements Serializable {
    private int recommendType;
    private String recommendName;
    private String icon;
    private boolean select;

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
