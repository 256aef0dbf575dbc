package com.app.bus.model;

import java.io.Serializable;

/**
 * A coupon sent to the user, as the service answers it.
 */
public class SendCouponResultModel implements Serializable {
}
