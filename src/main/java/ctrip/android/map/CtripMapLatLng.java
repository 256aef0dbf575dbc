/*
 * Keeps a latitude and longitude with the datum they are in, and converts them in place to GCJ02
 * or WGS84, or into a new Baidu LatLng in BD09. Every conversion goes through GCJ02: toGcj02
 * brings WGS84 or BD09 into it, offset gives the WGS84-to-GCJ02 shift, and the BD09 helpers add or
 * remove Baidu's extra shift. A point whose type is UNKNOWN or any other value is taken to be
 * GCJ02 already.
 */
package ctrip.android.map;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

import ctrip.geo.convert.GeoType;

/**
 * A map position with its datum. It converts itself between WGS84 (GPS), GCJ02 (the datum maps
 * in China use) and BD09 (Baidu's), with the published conversion formulas; points outside China
 * are the same in WGS84 and GCJ02.
 */
public class CtripMapLatLng implements Serializable {
    /**
     * A and EE enter offset as the ellipsoid radius and squared eccentricity that turn the raw
     * shift from transformLat and transformLng into degrees; X_PI scales degrees for the BD09
     * formulas.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Starts as UNKNOWN, which the conversions treat like GCJ02; the no-argument constructor
     * leaves latitude and longitude at 0.
     */
    private GeoType coordinateType = GeoType.UNKNOWN;
    private double latitude;
    private double longitude;

    public CtripMapLatLng() {
    }

    public CtripMapLatLng(GeoType coordinateType, double latitude, double longitude) {
        this.coordinateType = coordinateType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public GeoType getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(GeoType coordinateType) {
        this.coordinateType = coordinateType;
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

    public void setLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * A rough rectangle around China. For example, lat 48.85, lng 2.35 has lng below 72.004, so it
     * counts as outside and offset returns {0, 0}.
     */
    private static boolean outOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * The GCJ02 offset at a WGS84 point: {dLat, dLng}.
     */
    private static double[] offset(double lat, double lng) {
        if (outOfChina(lat, lng)) {
            return new double[]{0, 0};
        }
        // The series are centred on 105°E, 35°N. The lines after this divide by the radii of
        // curvature at this latitude, which turns the series into degrees of latitude and
        // longitude.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLat, dLng};
    }

    /**
     * Undoes gcj02ToBd09 approximately: it takes off the fixed 0.006/0.0065 shift first, then
     * reverses the small radius and angle tweaks, and returns {lat, lng} like the other helpers.
     */
    private static double[] bd09ToGcj02(double lat, double lng) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /**
     * Treats (lng, lat) as a plane vector, lengthens it by 0.00002·sin and turns it by
     * 0.000003·cos, then adds 0.006 to the latitude and 0.0065 to the longitude.
     */
    private static double[] gcj02ToBd09(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /**
     * This point in GCJ02 as {lat, lng}.
     */
    private double[] toGcj02() {
        switch (coordinateType) {
            case WGS84: {
                double[] d = offset(latitude, longitude);
                return new double[]{latitude + d[0], longitude + d[1]};
            }
            case BD09:
                return bd09ToGcj02(latitude, longitude);
            default:
                return new double[]{latitude, longitude};
        }
    }

    /**
     * Turns this point into GCJ02.
     */
    public void convertGCJ02LatLng() {
        double[] gcj = toGcj02();
        setLatLng(gcj[0], gcj[1]);
        // Set after the values are computed, because toGcj02 must still see the old datum; a GCJ02
        // or UNKNOWN point keeps its values and only gets the new label.
        coordinateType = GeoType.GCJ02;
    }

    /**
     * Turns this point into WGS84 (by subtracting the GCJ02 offset, accurate to a few metres).
     */
    public void convertWGS84LatLng() {
        // The offset is taken at the GCJ02 point, not at the WGS84 point being sought, so the
        // result differs by how much the offset changes over that gap. A point already in WGS84
        // keeps its values.
        if (coordinateType != GeoType.WGS84) {
            double[] gcj = toGcj02();
            double[] d = offset(gcj[0], gcj[1]);
            setLatLng(gcj[0] - d[0], gcj[1] - d[1]);
        }
        coordinateType = GeoType.WGS84;
    }

    /**
     * This point in BD09, as a new Baidu position; this point is not changed.
     */
    public LatLng convertBD02LatLng() {
        // A BD09 point is copied as it is; any other point passes through GCJ02 first, so a WGS84
        // point gets both shifts.
        if (coordinateType == GeoType.BD09) {
            return new LatLng(latitude, longitude);
        }
        double[] gcj = toGcj02();
        double[] bd = gcj02ToBd09(gcj[0], gcj[1]);
        return new LatLng(bd[0], bd[1]);
    }
}
