package com.app.bus.model;

import java.io.Serializable;

/**
 * The title of the home page's mileage block, as the service answers it.
 */
public class PunchTitle implements Serializable {
}
