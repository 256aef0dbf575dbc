package com.app.ship.model.apiShipList;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The filter of a ship search: the stations to leave from / arrive at and the departure periods.
 */
public class ShipListFilter implements Serializable {

    public Station station;
    public ArrayList<ShipListPeriod> period;

    public static class Station implements Serializable {
        public ArrayList<ShipListName> from;
        public ArrayList<ShipListName> to;
    }
}
