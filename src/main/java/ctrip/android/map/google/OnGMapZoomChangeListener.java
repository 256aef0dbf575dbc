package ctrip.android.map.google;

/** Told the Google map's new zoom level. */
public interface OnGMapZoomChangeListener {
    void gMapZoomChange(float zoom);
}
