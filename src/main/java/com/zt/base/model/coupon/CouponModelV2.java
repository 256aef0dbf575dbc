package com.zt.base.model.coupon;

import java.io.Serializable;

/**
 * A coupon of the user as the coupon service lists it and an order form applies it: its code and
 * names, the amount it takes off (or the discount text for deduction strategy 2), its end date,
 * the rule text and whether it can be used now (state 0).
 */
public class CouponModelV2 implements Serializable {

    private long couponId;
    private String couponCode;
    private String couponName;
    private String couponDisplayName;
    private double couponPrice;
    private String couponDiscount;
    private int deductionStrategyTypeID;
    private String couponDetail;
    private String couponEndDate;
    private String showDescribe;
    private String remark;
    private int couponState;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponDisplayName() {
        return couponDisplayName;
    }

    public void setCouponDisplayName(String couponDisplayName) {
        this.couponDisplayName = couponDisplayName;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    /** 2: a discount (shown as couponDiscount); otherwise a fixed amount (couponPrice). */
    public int getDeductionStrategyTypeID() {
        return deductionStrategyTypeID;
    }

    public void setDeductionStrategyTypeID(int deductionStrategyTypeID) {
        this.deductionStrategyTypeID = deductionStrategyTypeID;
    }

    public String getCouponDetail() {
        return couponDetail;
    }

    public void setCouponDetail(String couponDetail) {
        this.couponDetail = couponDetail;
    }

    public String getCouponEndDate() {
        return couponEndDate;
    }

    public void setCouponEndDate(String couponEndDate) {
        this.couponEndDate = couponEndDate;
    }

    public String getShowDescribe() {
        return showDescribe;
    }

    public void setShowDescribe(String showDescribe) {
        this.showDescribe = showDescribe;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** 0: can be used; any other value: cannot. */
    public int getCouponState() {
        return couponState;
    }

    public void setCouponState(int couponState) {
        this.couponState = couponState;
    }
}
