/*
 * Holds a promotion's text, image address and share data as three plain fields; all start null,
 * and the setters keep what they are given.
 */
package com.zt.base.model.train;

import com.app.base.model.ShareInfoModel;

import java.io.Serializable;

/**
 * A promotion an order page offers: its description, image and what sharing it shares.
 */
public class ActivityModel implements Serializable {

    private String desc;
    private String imgUrl;
    /**
     * The setter keeps the reference it is given, so later changes to that object show here.
     */
    private ShareInfoModel shareInfos;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public ShareInfoModel getShareInfos() {
        return shareInfos;
    }

    public void setShareInfos(ShareInfoModel shareInfos) {
        this.shareInfos = shareInfos;
    }
}
