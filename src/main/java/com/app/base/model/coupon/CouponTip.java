package com.app.base.model.coupon;

import java.io.Serializable;

/**
 * A coupon hint of one business line (couponType, e.g. 300 for hotels): the tag shown on its tab,
 * and the animated tag with its Lottie icon.
 */
public class CouponTip implements Serializable {
    private int couponType;
    private String tag;
    private String dynamicTag;
    private String dynamicIcon;
    private CouponTipPackage couponPackage;
    private CouponTipBanner banner;

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDynamicTag() {
        return dynamicTag;
    }

    public void setDynamicTag(String dynamicTag) {
        this.dynamicTag = dynamicTag;
    }

    public String getDynamicIcon() {
        return dynamicIcon;
    }

    public void setDynamicIcon(String dynamicIcon) {
        this.dynamicIcon = dynamicIcon;
    }

    /** The coupon package offered with this hint, or null. */
    public CouponTipPackage getCouponPackage() {
        return couponPackage;
    }

    public void setCouponPackage(CouponTipPackage couponPackage) {
        this.couponPackage = couponPackage;
    }

    /** The banner shown for this hint on the home card, or null. */
    public CouponTipBanner getBanner() {
        return banner;
    }

    public void setBanner(CouponTipBanner banner) {
        this.banner = banner;
    }
}
