package com.app.bus.model;

import java.io.Serializable;

/**
 * Whether the home page opens the coupon dialog by itself, as the service answers.
 */
public class BusCouponConfig implements Serializable {

    public int code;
    public String message;
    public boolean mNeedShow;
}
