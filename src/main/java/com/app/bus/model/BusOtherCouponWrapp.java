package com.app.bus.model;

import java.io.Serializable;

/**
 * The user's coupons of the other product lines, as the service answers them.
 */
public class BusOtherCouponWrapp implements Serializable {
}
