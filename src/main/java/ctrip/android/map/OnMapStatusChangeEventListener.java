package ctrip.android.map;

import ctrip.android.map.model.CMapStatus;

/** Also told when a move of the map starts and when it ends. */
public interface OnMapStatusChangeEventListener extends OnMapStatusChangeListener {
    void onMapStatusChangeStart(CMapStatus status);

    void onMapStatusChangeFinish(CMapStatus status);
}
