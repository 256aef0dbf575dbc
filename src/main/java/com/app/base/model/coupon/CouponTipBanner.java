package com.app.base.model.coupon;

import java.util.List;

import java.io.Serializable;

/**
 * The coupon banner of a business line on the home card: its texts and icon, tags, and the action or page it opens.
 */
public class CouponTipBanner implements Serializable {

    private String action;
    private String content;
    private String desc;
    private String icon;
    private String jumpUrl;
    private String rightTitle;
    private List<String> tagList;
    private int type;

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public List<String> getTagList() {
        return tagList;
    }

    /** The kind of banner (1: a member banner, whose showing and taps are counted). */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
