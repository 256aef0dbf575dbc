package com.app.base.model;

import java.io.Serializable;

/**
 * A notice the user received: its title, summary, link, when it came ("yyyy-MM-dd HH:mm:ss") and whether it was read ("Y").
 */
public class NotifyModel implements Serializable {

    private String title;
    private String summary;
    private String url;
    private String receiveTime;
    private String flag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

}
