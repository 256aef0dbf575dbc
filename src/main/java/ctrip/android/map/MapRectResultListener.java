package ctrip.android.map;

import ctrip.android.map.model.MapRect;

/** Told the size of the map's visible area. */
public interface MapRectResultListener {
    void onMapRectResult(MapRect mapRect);
}
