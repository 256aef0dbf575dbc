package ctrip.android.map.google;

import ctrip.android.map.google.model.CGoogleMapStatus;

/** Told when the Google map's bounds change. */
public interface OnGMapBoundsChangeListener {
    void onBoundsChange(CGoogleMapStatus googleMapStatus);
}
