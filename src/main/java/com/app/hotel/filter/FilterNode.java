package com.app.hotel.filter;

import com.app.base.model.hotel.HotelCityModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One entry of a filter tree: the name shown, a code that tells entries apart, the data it
 * stands for (the server's filter item) and whether it is chosen. Choosing goes
 * through the parent group, which keeps a single-choice group to one chosen entry.
 */
public class FilterNode implements Serializable {

    private String displayName;
    private String characterCode;
    private HotelCommonFilterItem data;
    private FilterGroup parent;
    private boolean selected;
    private HotelCityModel cityModel;

    public FilterNode() {
    }

    public FilterNode(String displayName, String characterCode, HotelCommonFilterItem data) {
        this.displayName = displayName;
        this.characterCode = characterCode;
        this.data = data;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCharacterCode() {
        return characterCode;
    }

    public void setCharacterCode(String characterCode) {
        this.characterCode = characterCode;
    }

    public HotelCommonFilterItem getData() {
        return data;
    }

    public void setData(HotelCommonFilterItem data) {
        this.data = data;
    }

    public FilterGroup getParent() {
        return parent;
    }

    public void setParent(FilterGroup parent) {
        this.parent = parent;
    }

    /** The city a remembered keyword was searched in, or null. */
    public HotelCityModel getCityModel() {
        return cityModel;
    }

    public void setCityModel(HotelCityModel cityModel) {
        this.cityModel = cityModel;
    }

    public boolean isSelected() {
        return selected;
    }

    void setSelectedState(boolean selected) {
        this.selected = selected;
    }

    /** Chooses or clears this entry; the parent group applies its single-choice rule. */
    public void requestSelect(boolean select) {
        if (parent != null) {
            parent.onChildSelect(this, select);
        } else {
            selected = select;
        }
    }

    /** The server condition of this entry, or null when it holds none. */
    public HotelCommonFilterData getHotelCommonFilterData() {
        return data != null ? data.data : null;
    }

    public String getCommonFilterDataFilterType() {
        HotelCommonFilterData filterData = getHotelCommonFilterData();
        return filterData != null ? filterData.type : null;
    }

    /** The line shown under the entry's name, if the server gives one. */
    public String getSubTitle() {
        return data != null && data.extra != null ? data.extra.subTitle : null;
    }

    public String getCommonFilterDataFilterValue() {
        HotelCommonFilterData filterData = getHotelCommonFilterData();
        return filterData != null ? filterData.value : null;
    }

    /** A copy of this entry and everything under it, detached from its parent. */
    public FilterNode deepClone() {
        FilterGroup oldParent = parent;
        parent = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            return (FilterNode) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            return null;
        } finally {
            parent = oldParent;
        }
    }

    /** Two entries are the same when their codes match. */
    public boolean isSameNode(FilterNode other) {
        return other != null && characterCode != null && characterCode.equals(other.characterCode);
    }
}
