/*
 * Serializable bean holding one home tab's display fields, with no logic of its own. Each field is
 * read and written only through its own getter and setter. HomeModule extends it and fills the
 * tag, name, coupon type and icons in its constructor. There the small selected icon is given the
 * same value as the small icon.
 */
package com.app.common.home.data;

import java.io.Serializable;

/**
 * One tab of the home page: its names, icons (normal, selected and the small forms), lottie
 * animations and the coupon hints shown on it.
 */
public class NewHomeTab implements Serializable {
    private String tabName;
    private String tabSmallName;
    /**
     * Identifies the tab. HomeModule's constructor sets it to the module's own tag.
     */
    private String tabTag;
    private String tabIcon;
    private String tabSelectIcon;
    private String tabSmallIcon;
    private String tabSmallSelectIcon;
    /**
     * The tab's and the activity's Lottie animations, kept as raw JSON strings. Nothing here
     * parses them.
     */
    private String tabLottieJson;
    private String activityLottieJson;
    /**
     * Hint and dynamic tag texts for the tab. Both stay null until set.
     */
    private String tabHint;
    private String dynamicTagHint;
    /**
     * Business type that coupons are matched by. It stays 0 unless set, which is none of the
     * values HomeModule documents (100, 200, 300, 500).
     */
    private int couponType;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabSmallName() {
        return tabSmallName;
    }

    public void setTabSmallName(String tabSmallName) {
        this.tabSmallName = tabSmallName;
    }

    public String getTabTag() {
        return tabTag;
    }

    public void setTabTag(String tabTag) {
        this.tabTag = tabTag;
    }

    public String getTabIcon() {
        return tabIcon;
    }

    public void setTabIcon(String tabIcon) {
        this.tabIcon = tabIcon;
    }

    public String getTabSelectIcon() {
        return tabSelectIcon;
    }

    public void setTabSelectIcon(String tabSelectIcon) {
        this.tabSelectIcon = tabSelectIcon;
    }

    public String getTabSmallIcon() {
        return tabSmallIcon;
    }

    public void setTabSmallIcon(String tabSmallIcon) {
        this.tabSmallIcon = tabSmallIcon;
    }

    public String getTabSmallSelectIcon() {
        return tabSmallSelectIcon;
    }

    public void setTabSmallSelectIcon(String tabSmallSelectIcon) {
        this.tabSmallSelectIcon = tabSmallSelectIcon;
    }

    public String getTabLottieJson() {
        return tabLottieJson;
    }

    public void setTabLottieJson(String tabLottieJson) {
        this.tabLottieJson = tabLottieJson;
    }

    public String getActivityLottieJson() {
        return activityLottieJson;
    }

    public void setActivityLottieJson(String activityLottieJson) {
        this.activityLottieJson = activityLottieJson;
    }

    public String getTabHint() {
        return tabHint;
    }

    public void setTabHint(String tabHint) {
        this.tabHint = tabHint;
    }

    public String getDynamicTagHint() {
        return dynamicTagHint;
    }

    public void setDynamicTagHint(String dynamicTagHint) {
        this.dynamicTagHint = dynamicTagHint;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }
}
