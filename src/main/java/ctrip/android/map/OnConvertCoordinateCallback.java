package ctrip.android.map;

import ctrip.android.map.model.Point;

/** Told the screen point of one position, or null. */
public interface OnConvertCoordinateCallback {
    void onConvertComplete(Point point);
}
