package com.app.ship.model.apiOrderList;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's ship orders, as the service answers them.
 */
public class APIOrderList implements Serializable {

    /** An order: its line, departure, price, state and what can be done with it. */
    public static class OrderItem implements Serializable {

        public String from_city_name;
        public String to_city_name;
        public String from_date;
        public String from_time;
        public String from_station_name;
        public String price;
        public String status_name;
        public ArrayList<OrderOperate> order_operate;
    }

    /** Something that can be done with an order, by its name. */
    public static class OrderOperate implements Serializable {

        public String name;
    }
}
