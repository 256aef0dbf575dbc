/*
 * Holds one detail line of a home benefit as read-only values. number is a String, not a numeric
 * type, so it keeps whatever text it holds and must be parsed before any arithmetic. upgradeFlag
 * is an int that is 0 when unset.
 */
package com.app.hotel.model;

import java.io.Serializable;

/**
 * One detail of a home benefit: number and unit, texts, rule and upgrade link.
 */
public class HotelHomeBenefitsDetailInfo implements Serializable {
    private String animationUrl;
    private String desc;
    private String number;
    private String rule;
    private String unit;
    private int upgradeFlag;
    private String upgradeUrl;

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getNumber() {
        return number;
    }

    public String getRule() {
        return rule;
    }

    public String getUnit() {
        return unit;
    }

    public int getUpgradeFlag() {
        return upgradeFlag;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }
}
