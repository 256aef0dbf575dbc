package com.zt.hotel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The rooms of a hotel for the query's dates, and the filters they can be narrowed by.
 */
public class HotelRoomModel implements Serializable {

    private List<HotelRoomDetailItemModel> roomList = new ArrayList<>();
    private List<HotelFilterItemModel> roomFilters = new ArrayList<>();

    public List<HotelRoomDetailItemModel> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<HotelRoomDetailItemModel> roomList) {
        this.roomList = roomList;
    }

    public List<HotelFilterItemModel> getRoomFilters() {
        return roomFilters;
    }

    public void setRoomFilters(List<HotelFilterItemModel> roomFilters) {
        this.roomFilters = roomFilters;
    }
}
