package com.app.ship.model.apiReturnShipPrice;

import java.io.Serializable;

/**
 * The price of the return trip of a ship.
 */
public class APIReturnShipPrice implements Serializable {

    public String price;
}
