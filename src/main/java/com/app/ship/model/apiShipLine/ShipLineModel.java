package com.app.ship.model.apiShipLine;

import java.io.Serializable;

public class ShipLineModel implements Serializable {

    public String indexKey;
    public int weight;
}
