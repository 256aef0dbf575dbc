/*
 * Holds the home card offers as five independent fields with getters and setters: the coupon tips,
 * the window info list, a single window acceleration object, the benefits list and the rights.
 */
package com.app.hotel.model;

import com.app.base.model.coupon.CouponTip;
import java.io.Serializable;
import java.util.List;

/**
 * What the user is offered on the hotel home card: coupon hints per business line, home windows, benefits and rights.
 */
public class HotelUserPreferentialModel implements Serializable {
    /**
     * Lists are stored and returned as the same reference, not copied, so a caller that changes a
     * returned list changes this model. Each field stays null until set.
     */
    private List<CouponTip> userPreferentailList;
    private List<HotelHomeWindowInfo> homeWindowInfoList;
    /**
     * A single object, unlike the window info list beside it; null until set.
     */
    private HotelHomeWindowAcceleration homeWindowAcceleration;
    private List<HotelHomeBenefitModel> homeBenefitsList;
    private HotelHomeRightModel homeRights;

    public List<CouponTip> getUserPreferentailList() {
        return userPreferentailList;
    }

    public void setUserPreferentailList(List<CouponTip> userPreferentailList) {
        this.userPreferentailList = userPreferentailList;
    }

    public List<HotelHomeWindowInfo> getHomeWindowInfoList() {
        return homeWindowInfoList;
    }

    public void setHomeWindowInfoList(List<HotelHomeWindowInfo> homeWindowInfoList) {
        this.homeWindowInfoList = homeWindowInfoList;
    }

    public HotelHomeWindowAcceleration getHomeWindowAcceleration() {
        return homeWindowAcceleration;
    }

    public void setHomeWindowAcceleration(HotelHomeWindowAcceleration homeWindowAcceleration) {
        this.homeWindowAcceleration = homeWindowAcceleration;
    }

    public List<HotelHomeBenefitModel> getHomeBenefitsList() {
        return homeBenefitsList;
    }

    public void setHomeBenefitsList(List<HotelHomeBenefitModel> homeBenefitsList) {
        this.homeBenefitsList = homeBenefitsList;
    }

    public HotelHomeRightModel getHomeRights() {
        return homeRights;
    }

    public void setHomeRights(HotelHomeRightModel homeRights) {
        this.homeRights = homeRights;
    }
}
