package com.app.bus.model;

import java.io.Serializable;

/**
 * Whether a bus can be booked, as the service answers it.
 */
public class CheckBookModel implements Serializable {
}
