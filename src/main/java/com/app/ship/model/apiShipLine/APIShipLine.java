package com.app.ship.model.apiShipLine;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The ship lines the service supports.
 */
public class APIShipLine implements Serializable {

    public ArrayList<ShipLineModel> lines = new ArrayList<>();
}
