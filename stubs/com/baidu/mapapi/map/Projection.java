// Stand-in for the Baidu map SDK: map.Projection; Web Mercator at the map's zoom, the map's target at screen point (0, 0).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private double scale() {
        return 256 * Math.pow(2, map.getMapStatus().zoom);
    }

    private static double x(double lng) {
        return (lng + 180) / 360;
    }

    private static double y(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * The map's target maps to (0, 0) here, while the real projection measures from the view's
     * top-left corner.
     */
    public Point toScreenLocation(LatLng latLng) {
        LatLng target = map.getMapStatus().target;
        return new Point((int) Math.round((x(latLng.longitude) - x(target.longitude)) * scale()),
                (int) Math.round((y(latLng.latitude) - y(target.latitude)) * scale()));
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng target = map.getMapStatus().target;
        double mx = x(target.longitude) + point.x / scale();
        double my = y(target.latitude) + point.y / scale();
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, mx * 360 - 180);
    }
}
