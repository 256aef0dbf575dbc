package com.app.hotel.model;

import com.app.hotel.filter.HotelCommonFilterItem;
import java.util.List;

import java.io.Serializable;

/**
 * Recommendations from the hotels the user stayed in: hot filters, and the last hotel stayed in with its card title.
 */
public class HotelLivedRecommendModel implements Serializable {
    private String title;
    private HotelModel tyHotelItem;
    private List<HotelCommonFilterItem> hotFilterList;

    public List<HotelCommonFilterItem> getHotFilterList() {
        return hotFilterList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public HotelModel getTyHotelItem() {
        return tyHotelItem;
    }

    public void setTyHotelItem(HotelModel tyHotelItem) {
        this.tyHotelItem = tyHotelItem;
    }
}
