package com.app.train.rob.model;

import java.io.Serializable;

/**
 * Config of the grab success pop-up: the season it is in (start and end time) and the format of
 * its count text in and out of that season.
 */
public class RobSuccessDialogConfig implements Serializable {

    private String startTime;
    private String endTime;
    private String springDialogDescFormat;
    private String normalDialogDescFormat;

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

    public String getSpringDialogDescFormat() {
        return springDialogDescFormat;
    }

    public void setSpringDialogDescFormat(String springDialogDescFormat) {
        this.springDialogDescFormat = springDialogDescFormat;
    }

    public String getNormalDialogDescFormat() {
        return normalDialogDescFormat;
    }

    public void setNormalDialogDescFormat(String normalDialogDescFormat) {
        this.normalDialogDescFormat = normalDialogDescFormat;
    }
}
