/*
 * A plain serializable position: latitude, longitude and datum, with COMMON as the datum unless a
 * non-null type is given.
 */
package ctrip.business.map;

import java.io.Serializable;

/**
 * A map position and its datum: GPS (WGS84), COMMON (GCJ02, the default) or BAIDU (BD09).
 */
public class CtripLatLng implements Serializable {

    public enum CTLatLngType {
        GPS, COMMON, BAIDU
    }

    public double latitude;
    public double longitude;
    public CTLatLngType coordinateType = CTLatLngType.COMMON;

    public CtripLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public CtripLatLng(double latitude, double longitude, CTLatLngType coordinateType) {
        this(latitude, longitude);
        // A null type keeps the COMMON default, so neither constructor leaves the datum null.
        if (coordinateType != null) {
            this.coordinateType = coordinateType;
        }
    }

    @Override
    public String toString() {
        // For example 31.2, 121.5 in the default datum gives "31.2,121.5,COMMON".
        return latitude + "," + longitude + "," + coordinateType;
    }
}
