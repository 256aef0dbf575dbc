package com.app.ship.model.apiShipList;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The ships of a search and the filter the search offers.
 */
public class APIShipList implements Serializable {

    public ArrayList<ShipBaseInfo> list = new ArrayList<>();
    public ShipListFilter filter;
}
