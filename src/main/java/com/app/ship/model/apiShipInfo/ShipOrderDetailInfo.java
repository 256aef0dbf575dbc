package com.app.ship.model.apiShipInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A ship order, as the order service answers it: the ship, seat, trip time and contact, its
 * tickets and the lines of its price.
 */
public class ShipOrderDetailInfo implements Serializable {

    public String ship_name;
    public String seat_name;
    public String use_time_fmt;
    public String contact_mobile;
    public String contact_email;
    /** The name of the passenger who fetches the tickets. */
    public String FetcherName;
    public TicketInfo ticket_info;
    public ArrayList<PriceDetail> price_detail;

    /** A line of the price: what it is for, how many, and their subtotal (text). */
    public static class PriceDetail implements Serializable {

        public String statement;
        public String subtotal;
        public int count;
    }

    /** The tickets of the order. */
    public static class TicketInfo implements Serializable {

        public ArrayList<TicketItem> ticket_items;

        /** A ticket: its passenger, and its trip's stations and times; isReturn for the way back. */
        public static class TicketItem implements Serializable {

            public String identity_name;
            public String identity_type;
            public String identity_code;
            public String from_station_name;
            public String to_station_name;
            public String from_date;
            public String from_time;
            public String to_date;
            public String to_time;
            public boolean isReturn;
        }
    }
}
