/*
 * Same shape as the scenic spot bean, filling the car slot of a trip's free-time guide. Its fields
 * are plain stored values, and the same references are passed in and out.
 */
package com.app.common.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * A rent-car recommendation for a trip: its title images and car offers; parentSize is the number of recommendations shown beside it.
 */
public class SingleTripServiceX implements Serializable {
    private String title;
    private String subTitleImg;
    private String watermarkImg;
    /**
     * Null until set, so callers check it before reading the car offers.
     */
    private List<CarInfo> carInfoList;
    /**
     * Starts at 0 when never set, unlike the Kotlin card models whose count defaults to 1.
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

    public List<CarInfo> getCarInfoList() {
        return carInfoList;
    }

    public void setCarInfoList(List<CarInfo> carInfoList) {
        this.carInfoList = carInfoList;
    }

    public int getParentSize() {
        return parentSize;
    }

    public void setParentSize(int parentSize) {
        this.parentSize = parentSize;
    }
}
