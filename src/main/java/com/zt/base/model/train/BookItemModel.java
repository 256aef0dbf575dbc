package com.zt.base.model.train;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The booking choices of one seat class (by its ztcode) and how they show: 0 in the seat's row, else in a
 * dialog.
 */
public class BookItemModel implements Serializable {

    private String ztcode;
    private int showStyle;
    private ArrayList<SimpleItemModel> bookItems;

    public String getZtcode() {
        return ztcode;
    }

    public void setZtcode(String ztcode) {
        this.ztcode = ztcode;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public ArrayList<SimpleItemModel> getBookItems() {
        return bookItems;
    }

    public void setBookItems(ArrayList<SimpleItemModel> bookItems) {
        this.bookItems = bookItems;
    }
}
