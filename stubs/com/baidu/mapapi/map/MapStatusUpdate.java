// Stand-in for the Baidu map SDK: map.MapStatusUpdate; turns one map status into the next.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;
    private final float zoomBy;

    MapStatusUpdate(LatLng target, Float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus status) {
        float newZoom = zoom != null ? zoom : status.zoom + zoomBy;
        return new MapStatus(target != null ? target : status.target, newZoom);
    }
}
