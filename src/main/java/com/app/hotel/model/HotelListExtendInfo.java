package com.app.hotel.model;

import com.app.base.model.coupon.CouponTip;
import java.io.Serializable;
import java.util.List;

/**
 * What the hotel list sends beside the hotels: the windows it may open and the user's coupon offers.
 */
public class HotelListExtendInfo implements Serializable {

    private List<HotelHomeWindowInfo> homeWindowInfoList;
    private List<CouponTip> userPreferentailList;

    public List<HotelHomeWindowInfo> getHomeWindowInfoList() {
        return homeWindowInfoList;
    }

    public void setHomeWindowInfoList(List<HotelHomeWindowInfo> homeWindowInfoList) {
        this.homeWindowInfoList = homeWindowInfoList;
    }

    public List<CouponTip> getUserPreferentailList() {
        return userPreferentailList;
    }

    public void setUserPreferentailList(List<CouponTip> userPreferentailList) {
        this.userPreferentailList = userPreferentailList;
    }
}
