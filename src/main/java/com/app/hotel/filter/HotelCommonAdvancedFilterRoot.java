package com.app.hotel.filter;

import com.app.hotel.model.HotelQueryModel;

import java.io.Serializable;

/**
 * The filters chosen for a hotel query, kept with the query they apply to.
 */
public class HotelCommonAdvancedFilterRoot implements Serializable {
    private HotelQueryModel queryModel;

    public HotelQueryModel getQueryModel() {
        return queryModel;
    }

    public void setQueryModel(HotelQueryModel queryModel) {
        this.queryModel = queryModel;
    }
}
