package com.app.ship.model.apiShipList;

/**
 * A departure period offered by the ship list filter: a named option like the stations; isChecked marks it picked.
 */
public class ShipListPeriod extends ShipListName {
}
