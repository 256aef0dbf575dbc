package com.app.bus.model;

import java.io.Serializable;

/**
 * The home page's market activity, as the service answers it.
 */
public class BusMarketModel implements Serializable {
}
