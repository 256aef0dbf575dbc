package com.app.bus.model;

import java.io.Serializable;
import java.util.List;

/**
 * The coupons of the home page's coupon dialog: those to receive, those received, their scene and days, the headers of the bus and ship tabs, and whether the tabs' coupons come combined.
 */
public class BusHomeCouponModelAll implements Serializable {

    public String busHeaderUrl;
    public String shipHeaderUrl;
    public boolean combined;
    public String couponScene;
    public Integer days;
    public List<Coupon> indexCouponList;
    public List<ReceivedCoupon> couponList;

    /** A coupon to receive. */
    public static class Coupon implements Serializable {

        public int couponType;
        public int type;
        public double price;
        public String promotionKey;
        public String receiveCode;
        public String message;
        public String promotionTitle;
        public String promotionDes;
        public String tag;
        public List<DeductionStrategy> deductionStrategy;
    }

    /** How a coupon deducts: from which amount, how much, of which type. */
    public static class DeductionStrategy implements Serializable {

        public double startAmount;
        public double deductionAmount;
        public int deductionType;
    }

    /** A coupon the user holds: its kind (600 bus, 700 ship ...), name, price, tag and description. */
    public static class ReceivedCoupon implements Serializable {

        public int couponType;
        public String couponDisplayName;
        public Double couponPrice;
        public String couponTag;
        public String showDescribe;
    }
}
