/*
 * A mutable snapshot filled through setters. Of its four values, only the visible bounds can be
 * read back here; zoom, radius and centre have setters but no getters.
 */
package ctrip.android.map.model;

import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapLatLngBounds;

/** The map's zoom level, screen radius, centre and visible bounds at one moment. */
public class CMapProperty {
    /**
     * Each number is 0 and each object null until its setter is called.
     */
    private double zoomLevel;
    private double screenRadius;
    private CtripMapLatLng centerLatLng;
    private CtripMapLatLngBounds visibleBound;

    public void setZoomLevel(double zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setScreenRadius(double screenRadius) {
        this.screenRadius = screenRadius;
    }

    public void setCenterLatLng(CtripMapLatLng centerLatLng) {
        this.centerLatLng = centerLatLng;
    }

    public CtripMapLatLngBounds getVisibleBound() {
        return visibleBound;
    }

    public void setVisibleBound(CtripMapLatLngBounds visibleBound) {
        this.visibleBound = visibleBound;
    }
}
