package ctrip.android.map;

/** Told when the map's zoom or centre changes. */
public interface OnMapStatusChangeListener {
    void onZoomChange(float zoom);

    void onMapCenterChange(CtripMapLatLng latLng);
}
