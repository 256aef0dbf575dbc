package ctrip.android.map.model;

/** Told whether a position is on the visible map. */
public interface OnPointInScreenResultListener {
    void onResult(boolean inScreen);
}
