package com.app.base.model;

import java.io.Serializable;

/**
 * The train subsidy banner: whether to show it, when the subsidy ends, and the page it opens.
 */
public class TrainSubsidyNoticeData implements Serializable {
    private boolean showBanner;
    private String expireTime;
    private String jumpUrl;

    public boolean getShowBanner() {
        return showBanner;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
