package ctrip.android.map;

/** Told when the map of a CtripUnitedMapView has loaded, or failed to. */
public interface OnMapLoadedCallback {
    void onMapLoaded();

    void onMapLoadFailed();
}
