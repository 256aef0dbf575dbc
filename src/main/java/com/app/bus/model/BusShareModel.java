package com.app.bus.model;

import java.io.Serializable;

/**
 * A link to share a coupon, as the service answers it.
 */
public class BusShareModel implements Serializable {
}
