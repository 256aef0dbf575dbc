/*
 * Serializable bean of six fields, each with a plain getter and setter. No setter checks its
 * value, so the four texts start null and the two flags start false. The flags are independent
 * fields, so nothing here stops both from being true at once.
 */
package com.app.base.model;

import java.io.Serializable;

/**
 * A newer version of the app the server offers: its version, texts, address, and whether it must be taken or only reminded of.
 */
public class AppUpgradeConfigModel implements Serializable {

    private String versionName;
    private String upgradeTitle;
    private String upgradeDesc;
    private String upgradeUrl;
    private boolean forceUpdate;
    private boolean remind;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpgradeTitle() {
        return upgradeTitle;
    }

    public void setUpgradeTitle(String upgradeTitle) {
        this.upgradeTitle = upgradeTitle;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }

    public void setUpgradeDesc(String upgradeDesc) {
        this.upgradeDesc = upgradeDesc;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    /**
     * This returns the stored flag only and ignores remind, so a caller choosing between a forced
     * and a reminded upgrade has to read both.
     */
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

}
