/*
 * Serializable holder for a hotel's picture list; the setter stores the given list and the getter
 * returns that same reference.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures of a hotel.
 */
public class HotelRoomPictureGroup implements Serializable {

    /**
     * Null until set, not an empty list.
     */
    private List<HotelRoomPictureItem> hotelImageList;

    public List<HotelRoomPictureItem> getHotelImageList() {
        return hotelImageList;
    }

    public void setHotelImageList(List<HotelRoomPictureItem> hotelImageList) {
        this.hotelImageList = hotelImageList;
    }
}
