package com.app.base.widget.monitor.model;

import java.io.Serializable;

/**
 * The grab entrance of the travel-rush season: how many grabs the user has running.
 */
public class SpringGrabEntranceModel implements Serializable {

    private long grabCount;

    public long getGrabCount() {
        return grabCount;
    }

    public void setGrabCount(long grabCount) {
        this.grabCount = grabCount;
    }
}
