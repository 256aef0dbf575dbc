package com.app.base.interfaces.impl;

/**
 * A page showing the user's coupon tips, told to refresh them.
 */
public interface CouponActionInterface {
    void updateCouponView();
}
