package ctrip.android.map.util;

import java.util.List;

import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapLatLngBounds;
import ctrip.android.map.model.Point;

/** Map geometry: the box around points, points on an arc between two screen points, distances on the earth. */
public class MapUtil {

    private static final double EARTH_RADIUS = 6378137.0;

    /** The smallest box holding every point, in the first point's datum; null for no points. */
    public static CtripMapLatLngBounds getCtripMapLatLngBounds(List<CtripMapLatLng> points) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        double minLat = Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double maxLng = -Double.MAX_VALUE;
        CtripMapLatLng first = null;
        for (CtripMapLatLng point : points) {
            if (point == null) {
                continue;
            }
            if (first == null) {
                first = point;
            }
            minLat = Math.min(minLat, point.getLatitude());
            minLng = Math.min(minLng, point.getLongitude());
            maxLat = Math.max(maxLat, point.getLatitude());
            maxLng = Math.max(maxLng, point.getLongitude());
        }
        if (first == null) {
            return null;
        }
        CtripMapLatLngBounds bounds = new CtripMapLatLngBounds();
        bounds.southwest = new CtripMapLatLng(first.getCoordinateType(), minLat, minLng);
        bounds.northeast = new CtripMapLatLng(first.getCoordinateType(), maxLat, maxLng);
        return bounds;
    }

    /**
     * The point at t (0 at start, 1 at end) on the arc from start to end: a quadratic curve whose
     * control point stands off the middle by a fifth of their distance.
     */
    public static Point getLatLngOnCurve(Point start, Point end, double t) {
        double controlX = (start.x + end.x) / 2 - (end.y - start.y) / 5;
        double controlY = (start.y + end.y) / 2 + (end.x - start.x) / 5;
        double u = 1 - t;
        return new Point(u * u * start.x + 2 * u * t * controlX + t * t * end.x,
                u * u * start.y + 2 * u * t * controlY + t * t * end.y);
    }

    /** The great-circle distance in metres, reading both points' numbers as they are. */
    public static double getDistance(CtripMapLatLng a, CtripMapLatLng b) {
        if (a == null || b == null) {
            return 0;
        }
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
