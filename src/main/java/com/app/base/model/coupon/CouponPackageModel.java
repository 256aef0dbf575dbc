package com.app.base.model.coupon;

import java.io.Serializable;

/**
 * One coupon of a coupon package: its titles, the action of its button (receiveCoupon receives it), and the promotion key and scene to receive it with.
 */
public class CouponPackageModel implements Serializable {
    private String action;
    private String bottomTitle;
    private String desc;
    private String leftTitle;
    private String promotionKey;
    private String rightUpIconText;
    private String scene;
    private String topTitle;
    private int type;

    public String getAction() {
        return action;
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public String getPromotionKey() {
        return promotionKey;
    }

    public String getRightUpIconText() {
        return rightUpIconText;
    }

    public String getScene() {
        return scene;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public int getType() {
        return type;
    }
}
