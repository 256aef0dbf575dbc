package com.app.base.loacltab.model;

import java.io.Serializable;

/**
 * Server config "tab_activity_config": an activity tab of the home tab bar, shown between startTime and endTime ("yyyy-MM-dd HH:mm:ss") and opening jumpURL.
 */
public class HomePageActivityTabData implements Serializable {

    private String jumpURL;

    private String startTime;

    private String endTime;

    public String getJumpURL() {
        return jumpURL;
    }

    public void setJumpURL(String jumpURL) {
        this.jumpURL = jumpURL;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
