package com.app.base.model.flight;

import java.io.Serializable;

/**
 * The flight coupon a user holds for the list and booking pages: its price is taken off the fares shown.
 */
public class FlightUserCouponInfo implements Serializable {

    private String couponId;
    private String couponNumber;
    private String couponName;
    private double couponPrice;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }
}
