package com.app.bus.model;

import java.io.Serializable;

/**
 * The answer to urging a ticket out, as the service sends it.
 */
public class UrgeTicket implements Serializable {
}
