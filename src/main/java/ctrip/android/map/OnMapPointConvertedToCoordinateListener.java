package ctrip.android.map;

/** Told the position under one screen point, or null. */
public interface OnMapPointConvertedToCoordinateListener {
    void onResult(CtripMapLatLng latLng);
}
