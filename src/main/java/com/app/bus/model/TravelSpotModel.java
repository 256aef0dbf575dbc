package com.app.bus.model;

import java.io.Serializable;

/**
 * The travel spots recommended at a departure city, as the service answers them.
 */
public class TravelSpotModel implements Serializable {
}
