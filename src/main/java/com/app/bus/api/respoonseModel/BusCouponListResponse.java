/*
 * Serializable beans that a coupon list answer is read into: a code and message around a Data
 * holding the coupons to receive, their scene and days, and the coupons held. Getters and setters
 * store and return the given objects, lists included, so changing a returned list changes the
 * bean. Being Serializable, an instance can be handed to
 * BusZTRequestHelper.RequestCallback.onSuccess. BusCouponConverter turns these beans into the
 * dialog model.
 */
package com.app.bus.api.respoonseModel;

import com.app.bus.model.BusHomeCouponModelAll;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The coupons the home page's coupon dialog offers, as the service answers them; the same coupons
 * are sent back to receive them.
 */
public class BusCouponListResponse implements Serializable {

    /**
     * Boxed, so it may be null; check it before unboxing.
     */
    private Integer code;
    private String message;
    /**
     * May be null; BusCouponConverter then gives an empty model.
     */
    private Data data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The coupons to receive, their scene and for how many days they hold; the coupons held. */
    public static class Data implements Serializable {

        /**
         * Already typed as the dialog model's ReceivedCoupon, so BusCouponConverter adds these
         * objects as they are.
         */
        private List<BusHomeCouponModelAll.ReceivedCoupon> couponList;
        private String couponScene;
        /**
         * Boxed and may be null. A null days passed to BusZTRequestHelper.receiveCoupon is sent as
         * 0.
         */
        private Integer days;
        /**
         * Each entry is converted by BusCouponConverter.toCoupon. receiveCoupon sends such a list
         * back as a JSON array, or an empty array when the list is null.
         */
        private List<IndexCouponList> indexCouponList;

        public List<BusHomeCouponModelAll.ReceivedCoupon> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<BusHomeCouponModelAll.ReceivedCoupon> couponList) {
            this.couponList = couponList;
        }

        public String getCouponScene() {
            return couponScene;
        }

        public void setCouponScene(String couponScene) {
            this.couponScene = couponScene;
        }

        public Integer getDays() {
            return days;
        }

        public void setDays(Integer days) {
            this.days = days;
        }

        public List<IndexCouponList> getIndexCouponList() {
            return indexCouponList;
        }

        public void setIndexCouponList(List<IndexCouponList> indexCouponList) {
            this.indexCouponList = indexCouponList;
        }
    }

    /** A coupon: its kind, texts, price, tag, the keys to receive it and how it deducts. */
    public static class IndexCouponList implements Serializable {

        /**
         * Primitive fields here read 0 (or 0.0) when never set, unlike the boxed fields of the
         * answer.
         */
        private int couponType;
        private String promotionKey;
        private String receiveCode;
        private String message;
        private double price;
        private String promotionTitle;
        private String promotionDes;
        private int type;
        private String tag;
        /**
         * May be null; toCoupon copies it into a fresh list, which is empty when this is null.
         */
        private ArrayList<DeductionStrategy> deductionStrategy;

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public String getPromotionKey() {
            return promotionKey;
        }

        public void setPromotionKey(String promotionKey) {
            this.promotionKey = promotionKey;
        }

        public String getReceiveCode() {
            return receiveCode;
        }

        public void setReceiveCode(String receiveCode) {
            this.receiveCode = receiveCode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getPromotionTitle() {
            return promotionTitle;
        }

        public void setPromotionTitle(String promotionTitle) {
            this.promotionTitle = promotionTitle;
        }

        public String getPromotionDes() {
            return promotionDes;
        }

        public void setPromotionDes(String promotionDes) {
            this.promotionDes = promotionDes;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Returns the list itself, not a copy.
         */
        public ArrayList<DeductionStrategy> getDeductionStrategy() {
            return deductionStrategy;
        }

        public void setDeductionStrategy(ArrayList<DeductionStrategy> deductionStrategy) {
            this.deductionStrategy = deductionStrategy;
        }
    }

    /** How a coupon deducts: from which amount, how much, and of which type. */
    public static class DeductionStrategy implements Serializable {

        /**
         * Amounts are doubles and deductionType is an int, each 0 when never set.
         */
        private double startAmount;
        private double deductionAmount;
        private int deductionType;

        public double getStartAmount() {
            return startAmount;
        }

        public void setStartAmount(double startAmount) {
            this.startAmount = startAmount;
        }

        public double getDeductionAmount() {
            return deductionAmount;
        }

        public void setDeductionAmount(double deductionAmount) {
            this.deductionAmount = deductionAmount;
        }

        public int getDeductionType() {
            return deductionType;
        }

        public void setDeductionType(int deductionType) {
            this.deductionType = deductionType;
        }
    }
}
