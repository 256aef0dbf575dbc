/*
 * Six public wrappers each fix a source and target datum and delegate to one private helper. The
 * helper builds a CtripMapLatLng in the source datum and asks it for the target. Each result comes
 * back as a GeoPoint tagged with the target type.
 */
package ctrip.android.map.util;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.map.CtripMapLatLng;
import ctrip.geo.convert.GeoPoint;
import ctrip.geo.convert.GeoType;

/**
 * Converts points between the WGS84, GCJ02 and BD09 datums, with CtripMapLatLng's formulas.
 */
public class GeoConvertUtil {

    /**
     * Any target other than BD09 or WGS84 is treated as GCJ02.
     */
    private static GeoPoint to(GeoType from, GeoType to, double latitude, double longitude) {
        CtripMapLatLng point = new CtripMapLatLng(from, latitude, longitude);
        if (to == GeoType.BD09) {
            // This conversion returns a Baidu LatLng, whose latitude and longitude are copied into
            // the new GeoPoint.
            LatLng bd = point.convertBD02LatLng();
            return new GeoPoint(bd.latitude, bd.longitude, GeoType.BD09);
        }
        if (to == GeoType.WGS84) {
            // The return value is ignored, and the result is read back from point afterwards. The
            // calls are therefore relied on for their effect on point.
            point.convertWGS84LatLng();
        } else {
            point.convertGCJ02LatLng();
        }
        return new GeoPoint(point.getLatitude(), point.getLongitude(), to);
    }

    /**
     * Every wrapper passes latitude before longitude, matching the helper's order; swapping them
     * would misplace points without any error.
     */
    public static GeoPoint bd09ToGcj02_net(double latitude, double longitude) {
        return to(GeoType.BD09, GeoType.GCJ02, latitude, longitude);
    }

    public static GeoPoint bd09ToWgs84_net(double latitude, double longitude) {
        return to(GeoType.BD09, GeoType.WGS84, latitude, longitude);
    }

    public static GeoPoint gcj02ToBd09_net(double latitude, double longitude) {
        return to(GeoType.GCJ02, GeoType.BD09, latitude, longitude);
    }

    public static GeoPoint gcj02ToWgs84_net(double latitude, double longitude) {
        return to(GeoType.GCJ02, GeoType.WGS84, latitude, longitude);
    }

    public static GeoPoint wgs84ToBd09_net(double latitude, double longitude) {
        return to(GeoType.WGS84, GeoType.BD09, latitude, longitude);
    }

    public static GeoPoint wgs84ToGcj02_net(double latitude, double longitude) {
        return to(GeoType.WGS84, GeoType.GCJ02, latitude, longitude);
    }
}
