package com.app.base.model.flight;

import java.io.Serializable;

/**
 * A coupon hint shown on the flight list. No caller reads its fields yet.
 */
public class HintCouponInfo implements Serializable {
}
