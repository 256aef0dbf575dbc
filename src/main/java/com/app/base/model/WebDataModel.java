package com.app.base.model;

import java.io.Serializable;

/**
 * A web page to open: its title and address.
 */
public class WebDataModel implements Serializable {

    private String title;
    private String url;
    private ShareInfoModel shareInfo;

    public WebDataModel() {
    }

    public WebDataModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** What sharing the page shares; null when it offers no share. */
    public ShareInfoModel getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoModel shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Adds the app's market channel to the address as "channel" for the web container, unless the
     * address already names one or there is no address.
     */
    public void initMarketParam() {
        if (url == null || url.trim().isEmpty() || android.text.TextUtils.isEmpty(com.app.base.config.Config.UMENG_CHANNEL)) {
            return;
        }
        android.net.Uri uri = android.net.Uri.parse(url);
        if (uri.isOpaque() || uri.getQueryParameter("channel") != null) {
            return;
        }
        url = uri.buildUpon().appendQueryParameter("channel", com.app.base.config.Config.UMENG_CHANNEL).build().toString();
    }
}
