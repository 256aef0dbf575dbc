package ctrip.android.map;

/** Told the position half way between two positions on screen, or null. */
public interface OnMidLatlngResultListener {
    void onResult(CtripMapLatLng midLatLng);
}
