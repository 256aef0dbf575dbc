package com.app.hotel.filter;

import java.io.Serializable;

/**
 * One filter condition of a hotel query as the server takes it: its id and type, sub type, the
 * title shown and the value sent.
 */
public class HotelCommonFilterData implements Serializable {
    public String filterID;
    public String type;
    public String subType;
    public String title;
    public String value;
}
