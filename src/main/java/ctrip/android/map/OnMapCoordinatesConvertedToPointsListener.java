package ctrip.android.map;

import java.util.List;

import ctrip.android.map.model.Point;

/** Told the screen points the map gives for a list of positions. */
public interface OnMapCoordinatesConvertedToPointsListener {
    void onResult(List<Point> points);
}
