/*
 * Holds one coupon package dialog as the server gives it, with getters only and no setters. The
 * header image, title and content color shape the top. The child list holds the coupons, each with
 * its own promotion key and scene. The two rights lists and the activity configs hold the user's
 * rights and the pictures, and buttonType with jumpUrl decides what the button does.
 */
package com.app.base.model.coupon;

import com.app.base.model.hotel.HotelUserRightModel;

import com.app.base.model.hotel.HotelActivityConfigModel;
import java.util.List;

import java.io.Serializable;

/**
 * A coupon package offered in a dialog: header, coupons, the user's rights, activity pictures and the button (type 1 receives, 3 opens jumpUrl).
 */
public class CouponTipPackage implements Serializable {

    /**
     * No list here is set up by default, so each getter may return null and callers must check
     * before reading.
     */
    private List<HotelActivityConfigModel> activityConfigs;
    private String buttonImg;
    private String buttonText;
    /**
     * For values other than 1 and 3 nothing is done here, and a missing value reads as 0.
     */
    private int buttonType;
    /**
     * Each item is received on its own with its own promotion key and scene, so two items with the
     * same key would be received twice.
     */
    private List<CouponPackageModel> childCouponPackageItemList;
    private String contentColor;
    private String headImage;
    private String jumpUrl;
    private int rowOrColumnType;
    private String storeKey;
    private String title;
    private int type;
    /**
     * Both rights lists share one item type, so the important rights and the rest are told apart
     * only by which list holds them.
     */
    private List<HotelUserRightModel> userImportantRightsList;
    private List<HotelUserRightModel> userRightsList;

    /**
     * Each getter hands back the list it holds, so changes a caller makes show up in this package.
     */
    public List<HotelActivityConfigModel> getActivityConfigs() {
        return activityConfigs;
    }

    public String getButtonImg() {
        return buttonImg;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getButtonType() {
        return buttonType;
    }

    public List<CouponPackageModel> getChildCouponPackageItemList() {
        return childCouponPackageItemList;
    }

    public String getContentColor() {
        return contentColor;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getRowOrColumnType() {
        return rowOrColumnType;
    }

    public String getStoreKey() {
        return storeKey;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public List<HotelUserRightModel> getUserImportantRightsList() {
        return userImportantRightsList;
    }

    public List<HotelUserRightModel> getUserRightsList() {
        return userRightsList;
    }
}
