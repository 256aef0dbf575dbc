package com.app.hotel.model;

import java.io.Serializable;
import java.util.List;

/**
 * The price calendar of a hotel: one price a check-in date.
 */
public class HotelPriceCalendarModel implements Serializable {

    private List<HotelPriceCalendarItemModel> priceList;

    public List<HotelPriceCalendarItemModel> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<HotelPriceCalendarItemModel> priceList) {
        this.priceList = priceList;
    }
}
