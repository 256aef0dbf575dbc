package com.zt.base.model.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * The coupons of the user a service lists (e.g. those an order can use).
 */
public class CouponListModelV2 implements Serializable {

    private List<CouponModelV2> couponList;

    public List<CouponModelV2> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponModelV2> couponList) {
        this.couponList = couponList;
    }
}
