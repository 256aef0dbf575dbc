package com.app.ship.model.apiDateInfo;

import java.io.Serializable;

public class ShipDateInfo implements Serializable {

    public String dateDynamicKey;
    public double price;
}
