// Stand-in for the Baidu map SDK: map.MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, null, 0);
    }

    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new MapStatusUpdate(latLng, zoom, 0);
    }

    /**
     * Both bounds overloads only recenter on the bounds, keeping the zoom and ignoring padding;
     * the real SDK also zooms to fit the bounds.
     */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return new MapStatusUpdate(bounds.getCenter(), null, 0);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        return new MapStatusUpdate(bounds.getCenter(), null, 0);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom, 0);
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(null, null, 1);
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(null, null, -1);
    }
}
