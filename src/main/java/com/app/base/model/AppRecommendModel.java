package com.app.base.model;

import java.io.Serializable;

/**
 * One recommended app of the app recommendation list (config key "app_recommendation"): its name,
 * a short description and its icon's address.
 */
public class AppRecommendModel implements Serializable {

    private String title;
    private String desc;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
