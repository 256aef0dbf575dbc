package com.app.flight.main.model;

import java.io.Serializable;

/**
 * A notice of the flight list: the title the list shows (may hold simple HTML).
 */
public class FlightNoticeInfo implements Serializable {
    private String listTitle;

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }
}
