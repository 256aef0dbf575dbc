/*
 * Carries the getGrabScreen answer as two nullable parts of the same type, each read and written
 * on its own.
 */
package com.app.base.model;

import java.io.Serializable;

/**
 * Answer of getGrabScreen: the daily tip and the big-screen figures.
 */
public class TrainGrabScreenResponse implements Serializable {

    /**
     * Either part may be null when the answer leaves it out.
     */
    private HomePageShow homePageShow;

    private HomePageShow bigScreenData;

    public HomePageShow getHomePageShow() {
        return homePageShow;
    }

    public void setHomePageShow(HomePageShow homePageShow) {
        this.homePageShow = homePageShow;
    }

    public HomePageShow getBigScreenData() {
        return bigScreenData;
    }

    public void setBigScreenData(HomePageShow bigScreenData) {
        this.bigScreenData = bigScreenData;
    }
}
