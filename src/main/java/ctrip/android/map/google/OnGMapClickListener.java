package ctrip.android.map.google;

import ctrip.android.map.CtripMapLatLng;

/** Told the position tapped on the Google map. */
public interface OnGMapClickListener {
    void onGMapClick(CtripMapLatLng latLng);
}
