package com.app.hotel.model;

import com.app.hotel.filter.HotelCommonFilterItem;
import java.util.List;

import java.io.Serializable;

/**
 * Recommendations from the hotels the user stayed in: hot filters.
 */
public class HotelLivedRecommendModel implements Serializable {
    private List<HotelCommonFilterItem> hotFilterList;

    public List<HotelCommonFilterItem> getHotFilterList() {
        return hotFilterList;
    }
}
