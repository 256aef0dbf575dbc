package com.app.base.model.train6;

import java.io.Serializable;

/**
 * A train order, carried by a query when a ticket is changed (resigned).
 */
public class Order implements Serializable {

}
