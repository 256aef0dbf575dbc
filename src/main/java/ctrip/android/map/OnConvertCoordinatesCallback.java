package ctrip.android.map;

import java.util.List;

import ctrip.android.map.model.Point;

/** Told the screen points of a list of positions. */
public interface OnConvertCoordinatesCallback {
    void onConvertComplete(List<Point> pointList);
}
