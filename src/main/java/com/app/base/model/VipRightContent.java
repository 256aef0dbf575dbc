/*
 * Holds one listed membership right as three strings: an icon, a description and a saving.
 */
package com.app.base.model;

import java.io.Serializable;

/**
 * One membership right listed in the membership notice.
 */
public class VipRightContent implements Serializable {

    private String icon;

    private String desc;

    /**
     * A String, not a number, so the saving is shown as given and never added up or formatted
     * here.
     */
    private String saveMoney;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
    }
}
