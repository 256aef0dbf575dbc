package ctrip.android.map;

import java.util.List;

/** Told which markers were added or removed, or why it failed. */
public interface OnMarkersHandleListener {
    void onComplete(List<CMapMarker> markers);

    void onFail(String message);
}
