package ctrip.android.map;

/** Told the position of a long press on the map. */
public interface OnCMapLongClickListener {
    void onCMapLongClick(CtripMapLatLng latLng);
}
