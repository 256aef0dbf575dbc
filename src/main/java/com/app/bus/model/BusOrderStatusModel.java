package com.app.bus.model;

import java.io.Serializable;

/**
 * The trip state of a bus order, as the service answers it.
 */
public class BusOrderStatusModel implements Serializable {
}
