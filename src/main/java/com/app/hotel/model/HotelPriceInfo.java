/*
 * Keeps a hotel's sale price as a number, next to the coupon price and the coupon tag as text,
 * with getters and setters only.
 */
package com.app.hotel.model;

import java.io.Serializable;

/**
 * A hotel's price: the price after coupons and the coupon tag shown with it.
 */
public class HotelPriceInfo implements Serializable {
    /**
     * salePrice and couponSalePrice are set separately and nothing here derives one from the
     * other, so both must be filled to match.
     */
    private double salePrice;
    private String couponSalePrice;
    private String couponTag;

    public String getCouponSalePrice() {
        return couponSalePrice;
    }

    public void setCouponSalePrice(String couponSalePrice) {
        this.couponSalePrice = couponSalePrice;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }
}
