package ctrip.android.map;

import java.util.List;

/** Told the positions under a list of screen points, or null. */
public interface OnMapPointsConvertedToCoordinatesListener {
    void onResult(List<CtripMapLatLng> latLngs);
}
