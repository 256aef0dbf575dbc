/*
 * Holds a block of hot business areas as a mutable title, position and list, with no logic.
 */
package com.app.hotel.model;

import com.app.hotel.filter.FilterNode;
import java.io.Serializable;
import java.util.List;

/** Hot business areas placed in the home flow list at index. */
public class HotelLocationRecommendModel implements Serializable {
    private String title;
    /**
     * Starts at 0, so an unset block sits at the first position. The class does not check this
     * value against the length of the flow list.
     */
    private int index;
    private List<FilterNode> hotLocationList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<FilterNode> getHotLocationList() {
        return hotLocationList;
    }

    public void setHotLocationList(List<FilterNode> hotLocationList) {
        this.hotLocationList = hotLocationList;
    }
}
