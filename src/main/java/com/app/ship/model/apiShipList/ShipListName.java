package com.app.ship.model.apiShipList;

import java.io.Serializable;

/**
 * A departure or arrival station offered by the ship list filter; isChecked marks it picked.
 */
public class ShipListName implements Serializable {

    public String name;
    public boolean isChecked;
}
