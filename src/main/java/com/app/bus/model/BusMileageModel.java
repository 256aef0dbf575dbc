/*
 * Holds a notes text and a list of CouponListBean entries. Each nested bean keeps four strings per
 * coupon as given, with no parsing, so codes and dates stay in whatever text form they arrive in.
 */
package com.app.bus.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's mileage and the coupons it can be changed for.
 */
public class BusMileageModel implements Serializable {

    private String notes;
    /**
     * This stays null until set, and the getter returns the stored ArrayList itself, so a caller
     * that adds to it changes this model.
     */
    private ArrayList<CouponListBean> couponList;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public ArrayList<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    /** A coupon the mileage can be changed for. */
    public static class CouponListBean implements Serializable {

        /**
         * All four fields are strings and nothing here checks them, so an empty or missing value
         * stays empty or null.
         */
        private String couponCode;
        private String couponTitle;
        private String couponDesc;
        private String couponDate;

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getCouponTitle() {
            return couponTitle;
        }

        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public void setCouponDesc(String couponDesc) {
            this.couponDesc = couponDesc;
        }

        public String getCouponDate() {
            return couponDate;
        }

        public void setCouponDate(String couponDate) {
            this.couponDate = couponDate;
        }

    }
}
