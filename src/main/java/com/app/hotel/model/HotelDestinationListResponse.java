/*
 * Wraps the suggestions in the base response as an ArrayList of HotelDestinationListModel; data
 * stays null until set, so check it before iterating.
 */
package com.app.hotel.model;

import java.util.ArrayList;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the destination list request.
 */
public class HotelDestinationListResponse extends ZTBaseResponse {
    private ArrayList<HotelDestinationListModel> data;

    public ArrayList<HotelDestinationListModel> getData() {
        return data;
    }

    public void setData(ArrayList<HotelDestinationListModel> data) {
        this.data = data;
    }
}
