package com.app.hotel.model;

import java.io.Serializable;

/**
 * The alliance (aid, sid) a hotel query comes from.
 */
public class HotelAllianceInfo implements Serializable {
    private String aid;
    private String sid;

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
