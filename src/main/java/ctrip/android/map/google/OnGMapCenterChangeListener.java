package ctrip.android.map.google;

import ctrip.android.map.CtripMapLatLng;

/** Told the Google map's new centre. */
public interface OnGMapCenterChangeListener {
    void onGMapCenterChange(CtripMapLatLng latLng);
}
