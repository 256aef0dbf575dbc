package ctrip.android.map;

import java.util.List;

/** Told the midpoints of pairs of positions, or null. */
public interface OnMidLatlngsResultListener {
    void onResult(List<CtripMapLatLng> midLatLngs);
}
