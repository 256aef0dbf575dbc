package ctrip.android.map.model;

import java.util.List;

/** Told, for each position, whether it is on the visible map; null when none were given. */
public interface OnPointsInScreenResultListener {
    void onResult(List<Boolean> resultList);
}
