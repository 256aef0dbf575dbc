package com.app.ship.model.apiCreateOrder;

import java.io.Serializable;

/**
 * The order a ship booking created.
 */
public class APICreateOrder implements Serializable {

    public String order_id;
}
