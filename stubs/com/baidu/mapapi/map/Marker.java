// Stand-in for the Baidu map SDK: map.Marker.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private final Bundle extraInfo;
    private int zIndex;
    /**
     * The icon and z-index are only stored here; on a Baidu map, setting them redraws the marker.
     */
    private BitmapDescriptor icon;

    Marker(LatLng position, Bundle extraInfo) {
        this.position = position;
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
