package com.app.bus.model;

import java.io.Serializable;

/**
 * The app upgrade the bus service offers, as it answers it.
 */
public class BusUpgradeModel implements Serializable {
}
