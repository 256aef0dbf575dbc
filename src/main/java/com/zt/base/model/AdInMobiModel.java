package com.zt.base.model;

import com.app.base.model.ShareInfoModel;

import java.io.Serializable;

/**
 * One advert of the ad network: the ad page it belongs to, its title, image and landing page, what
 * sharing the landing page shares, and two business flags (C1 "1": may open by itself; C2: the chance
 * it does).
 */
public class AdInMobiModel implements Serializable {

    private String pageId;
    private String title;
    private String imageUrl;
    private String landingURL;
    private ShareInfoModel shareInfos;
    private String c1;
    private String c2;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLandingURL() {
        return landingURL;
    }

    public void setLandingURL(String landingURL) {
        this.landingURL = landingURL;
    }

    public ShareInfoModel getShareInfos() {
        return shareInfos;
    }

    public void setShareInfos(ShareInfoModel shareInfos) {
        this.shareInfos = shareInfos;
    }

    public String getC1() {
        return c1;
    }

    public void setC1(String c1) {
        this.c1 = c1;
    }

    public String getC2() {
        return c2;
    }

    public void setC2(String c2) {
        this.c2 = c2;
    }
}
