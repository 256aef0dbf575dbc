/*
 * Mutable bean for one hotel recommendation card. Each field has a plain getter and setter with no
 * checks, so strings and lists are stored as given, including null.
 */
package com.app.common.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * A hotel recommendation for a trip: stay dates, coupons and tags; parentSize is the number of recommendations shown beside it.
 */
public class HotelRecommendEntity implements Serializable {
    private String title;
    private String subTitleImg;
    private String watermarkImg;
    /**
     * Check-in, check-out and duration stay strings; nothing here parses or compares them.
     */
    private String checkInTime;
    private String checkOutTime;
    private String duration;
    private List<CouponInfo> couponInfo;
    private List<String> tagList;
    private String buttonText;
    private String targetUrl;
    /**
     * An int that starts at 0 when never set, unlike HotelMktInfo's parentSize, which starts at 1.
     */
    private int parentSize;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitleImg() {
        return subTitleImg;
    }

    public void setSubTitleImg(String subTitleImg) {
        this.subTitleImg = subTitleImg;
    }

    public String getWatermarkImg() {
        return watermarkImg;
    }

    public void setWatermarkImg(String watermarkImg) {
        this.watermarkImg = watermarkImg;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public List<CouponInfo> getCouponInfo() {
        return couponInfo;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show here.
     */
    public void setCouponInfo(List<CouponInfo> couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * Returns the stored list itself, possibly null.
     */
    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public int getParentSize() {
        return parentSize;
    }

    /**
     * Accepts any int, including zero or a negative value.
     */
    public void setParentSize(int parentSize) {
        this.parentSize = parentSize;
    }
}
