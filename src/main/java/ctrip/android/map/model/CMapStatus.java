package ctrip.android.map.model;

import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapLatLngBounds;

/** Where the map stands after a move: zoom level, centre and visible bounds. */
public class CMapStatus {
    public double zoomLevel;
    public CtripMapLatLng center;
    public CtripMapLatLngBounds bounds;
}
