package com.app.ship.model.apiDateInfo;

import java.io.Serializable;

/**
 * A date of a line: its key and lowest price (-1 when none).
 */
public class ShipDateInfo implements Serializable {

    public String dateDynamicKey;
    public double price;
}
