/*
 * Describes one benefit of the home card as plain values with getters only, so nothing in the
 * class computes or checks them. The int fields type, benefitsType and status start at 0 and the
 * String and List fields at null, so a reader cannot tell an unset int from a real zero. Each
 * element of homeBenefitsDetailInfo holds its own number, unit, rule and upgrade link.
 */
package com.app.hotel.model;

import java.util.List;

import java.io.Serializable;

/**
 * A benefit shown on the home card: texts, pictures, its details, and the keys and scene to receive it.
 */
public class HotelHomeBenefitModel implements Serializable {

    private String action;
    private int benefitsType;
    private String desc;
    private String detailUrl;
    private List<HotelHomeBenefitsDetailInfo> homeBenefitsDetailInfo;
    private String icon;
    private String pictureUrl;
    private List<String> promotionKeyList;
    private String scene;
    private int status;
    private String title;
    private int type;

    public String getAction() {
        return action;
    }

    public int getBenefitsType() {
        return benefitsType;
    }

    public String getDesc() {
        return desc;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public List<HotelHomeBenefitsDetailInfo> getHomeBenefitsDetailInfo() {
        return homeBenefitsDetailInfo;
    }

    public String getIcon() {
        return icon;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public List<String> getPromotionKeyList() {
        return promotionKeyList;
    }

    public String getScene() {
        return scene;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
