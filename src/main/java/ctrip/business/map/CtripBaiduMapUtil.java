package ctrip.business.map;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.map.CtripMapLatLng;
import ctrip.geo.convert.GeoType;

/** Between the Baidu map's BD09 positions and the app's positions, and distances between them. */
public class CtripBaiduMapUtil {

    private static final double EARTH_RADIUS = 6378137.0;

    /** A Baidu map position as a GCJ02 ("COMMON") position. */
    public static CtripLatLng convertBaiduToAmap(LatLng point) {
        if (point == null) {
            return null;
        }
        CtripMapLatLng latLng = new CtripMapLatLng(GeoType.BD09, point.latitude, point.longitude);
        latLng.convertGCJ02LatLng();
        return new CtripLatLng(latLng.getLatitude(), latLng.getLongitude(), CtripLatLng.CTLatLngType.COMMON);
    }

    /** A position in its own datum as a Baidu map position. */
    public static LatLng convertAmapToBaidu(CtripLatLng point) {
        if (point == null) {
            return null;
        }
        return toMapLatLng(point).convertBD02LatLng();
    }

    /** The distance in metres between two positions, each read in its own datum; -1 without both. */
    public static double getDistance(CtripLatLng a, CtripLatLng b) {
        if (a == null || b == null) {
            return -1;
        }
        CtripMapLatLng from = toMapLatLng(a);
        CtripMapLatLng to = toMapLatLng(b);
        from.convertGCJ02LatLng();
        to.convertGCJ02LatLng();
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static CtripMapLatLng toMapLatLng(CtripLatLng point) {
        GeoType type = point.coordinateType == CtripLatLng.CTLatLngType.GPS ? GeoType.WGS84
                : point.coordinateType == CtripLatLng.CTLatLngType.BAIDU ? GeoType.BD09 : GeoType.GCJ02;
        return new CtripMapLatLng(type, point.latitude, point.longitude);
    }
}
