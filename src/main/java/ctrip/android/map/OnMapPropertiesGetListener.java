package ctrip.android.map;

import ctrip.android.map.model.CMapProperty;

/** Told the map's zoom, centre and visible bounds, or null. */
public interface OnMapPropertiesGetListener {
    void onMapPropertiesGet(CMapProperty mapProperty);
}
