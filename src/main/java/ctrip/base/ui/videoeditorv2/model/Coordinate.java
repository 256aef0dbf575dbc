/*
 * Immutable latitude and longitude pair, in the same order as the array that
 * VideoLocationMetaUtil.getVideoLocation returns.
 */
package ctrip.base.ui.videoeditorv2.model;

import java.io.Serializable;

/**
 * 视频的拍摄地点
 */
public class Coordinate implements Serializable {
    private double latitude;
    private double longitude;

    public Coordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
