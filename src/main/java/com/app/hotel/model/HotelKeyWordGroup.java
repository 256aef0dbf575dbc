package com.app.hotel.model;

import com.app.hotel.filter.HotelCommonFilterItem;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A group of keywords offered on the keyword page (hot places, brands ...): its type, title and keywords. */
public class HotelKeyWordGroup implements Serializable {
    private String type;
    private String title;
    private ArrayList<HotelCommonFilterItem> items;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<HotelCommonFilterItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<HotelCommonFilterItem> items) {
        this.items = items;
    }
}
