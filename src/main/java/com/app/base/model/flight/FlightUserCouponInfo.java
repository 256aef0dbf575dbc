package com.app.base.model.flight;

import java.io.Serializable;

/**
 * The flight coupon a user holds for the list and booking pages. No caller reads its fields yet.
 */
public class FlightUserCouponInfo implements Serializable {
}
