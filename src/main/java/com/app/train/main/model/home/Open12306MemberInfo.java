package com.app.train.main.model.home;

import java.io.Serializable;

/**
 * The pop-up that invites a user whose 12306 identity is verified to open the 12306 membership:
 * its icon, texts and the page its button opens.
 */
public class Open12306MemberInfo implements Serializable {

    private String icon;
    private String title;
    private String subtitle;
    private String buttonText;
    private String buttonActionUrl;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonActionUrl() {
        return buttonActionUrl;
    }

    public void setButtonActionUrl(String buttonActionUrl) {
        this.buttonActionUrl = buttonActionUrl;
    }
}
