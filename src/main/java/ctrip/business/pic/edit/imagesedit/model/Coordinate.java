/*
 * Holds a GPS position in decimal degrees and is serialized with its image model.
 */
package ctrip.business.pic.edit.imagesedit.model;

import java.io.Serializable;

/**
 * 图片的拍摄地点，取自图片文件的EXIF
 */
public class Coordinate implements Serializable {
    private double latitude;
    private double longitude;

    /**
     * Leaves both values at 0.
     */
    public Coordinate() {
    }

    public Coordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
