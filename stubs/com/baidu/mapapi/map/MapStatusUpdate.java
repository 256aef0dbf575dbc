// Stand-in for the Baidu map SDK: map.MapStatusUpdate; turns one map status into the next.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;
    private final float zoomBy;
    private MapStatus status;

    MapStatusUpdate(LatLng target, Float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    MapStatusUpdate(MapStatus status) {
        this(null, null, 0);
        this.status = status;
    }

    MapStatus applyTo(MapStatus status) {
        if (this.status != null) {
            return this.status;
        }
        float newZoom = zoom != null ? zoom : status.zoom + zoomBy;
        return new MapStatus(target != null ? target : status.target, newZoom, status.overlook);
    }
}
