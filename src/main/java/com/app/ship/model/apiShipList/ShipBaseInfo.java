package com.app.ship.model.apiShipList;

import java.io.Serializable;

/**
 * A ship of a search: its name, stations, times, duration, lowest price and whether it can be booked ("1").
 */
public class ShipBaseInfo implements Serializable {

    public String firstSeatPrice;
    public String from_date;
    public String from_station_name;
    public String ship_name;
    public String to_date;
    public String to_station_name;
    public String to_time;
    public String use_time_fmt;
    public String button_name;
    public String from_time;
    public String is_bookable;
}
