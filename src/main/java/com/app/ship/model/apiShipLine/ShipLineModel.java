package com.app.ship.model.apiShipLine;

import java.io.Serializable;

/**
 * A line of the line list: its index letter and weight (larger first).
 */
public class ShipLineModel implements Serializable {

    public String indexKey;
    public int weight;
}
