package com.app.ship.model.apiShipList;

import java.io.Serializable;

/**
 * A departure period offered by the ship list filter; isChecked marks it picked.
 */
public class ShipListPeriod implements Serializable {

    public String name;
    public boolean isChecked;
}
