/*
 * Carries what a share shows: title, text, link, icon, mini program path and a share flag. Each
 * field is read and written on its own, with no checks.
 */
package com.app.base.model;

import java.io.Serializable;

/**
 * What a share shows, as the scripts build it: title, text, link, icon and the mini program path.
 */
public class ShareInfoModel implements Serializable {
    private String title;
    private String content;
    private String shareUrl;
    private String iconUrl;
    private String weChatMinPath;
    /**
     * A plain int that defaults to 0 when it was never set, so an unset model does not read as
     * shareable.
     */
    private int canShare;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * The mini program path is kept apart from shareUrl, so a share can carry both a web link and
     * a path.
     */
    public String getWeChatMinPath() {
        return weChatMinPath;
    }

    public void setWeChatMinPath(String weChatMinPath) {
        this.weChatMinPath = weChatMinPath;
    }

    /** 1 when the page may be shared. */
    public int getCanShare() {
        return canShare;
    }

    public void setCanShare(int canShare) {
        this.canShare = canShare;
    }
}
