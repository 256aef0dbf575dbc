package ctrip.android.map;

/** Told when a marker added through CtripUnitedMapView.addMarker is tapped. */
public interface CMapMarkerCallback {
    void onMarkerClick(CtripMapMarkerModel model);
}
