package com.app.base.loacltab.model;

import java.io.Serializable;

/**
 * The local (destination) tab of the home tab bar: its title, icon and the page it opens.
 */
public class HomePageDestinationTabData implements Serializable {

    private String title;

    private String icon;

    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
