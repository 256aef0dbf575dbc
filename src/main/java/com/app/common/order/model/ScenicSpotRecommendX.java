/*
 * A mutable bean for the scenic spot slot of a trip's free-time guide. Its setters store what they
 * get and its getters return the same references, so changing the returned attraction list changes
 * this object's list.
 */
package com.app.common.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * A scenic spot recommendation for a trip: its title images and attractions; parentSize is the number of recommendations shown beside it.
 */
public class ScenicSpotRecommendX implements Serializable {
    private String title;
    private String subTitleImg;
    private String watermarkImg;
    /**
     * Null until set, so readers check it before walking the attractions.
     */
    private List<AttractiveSpotX> attractiveSpots;
    /**
     * A Java int, so it starts at 0 rather than the 1 the Kotlin card models default to.
     */
    private int parentSize;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitleImg() {
        return subTitleImg;
    }

    public void setSubTitleImg(String subTitleImg) {
        this.subTitleImg = subTitleImg;
    }

    public String getWatermarkImg() {
        return watermarkImg;
    }

    public void setWatermarkImg(String watermarkImg) {
        this.watermarkImg = watermarkImg;
    }

    public List<AttractiveSpotX> getAttractiveSpots() {
        return attractiveSpots;
    }

    public void setAttractiveSpots(List<AttractiveSpotX> attractiveSpots) {
        this.attractiveSpots = attractiveSpots;
    }

    public int getParentSize() {
        return parentSize;
    }

    public void setParentSize(int parentSize) {
        this.parentSize = parentSize;
    }
}
