package com.app.bus.model;

import java.io.Serializable;

/**
 * The tickets left on a bus, as the service answers them.
 */
public class TravelCheckBookModel implements Serializable {
}
