package com.app.bus.model;

import java.io.Serializable;

/**
 * Whether a departure date of a line can be booked, as the service answers it.
 */
public class CheckBookDateModel implements Serializable {
}
