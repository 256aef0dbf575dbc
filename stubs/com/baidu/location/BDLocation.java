// Stand-in for the Baidu location SDK: BDLocation.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private int locType;
    private double latitude;
    private double longitude;
    private String coorType;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The datum asked for in the client's option: "gcj02", "bd09ll" or "wgs84". */
    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return locType;
    }
}
