package com.app.bus.model;

import java.io.Serializable;

/**
 * A bus coupon of the user's coupon list, as the service answers it.
 */
public class BusCouponModel implements Serializable {
}
