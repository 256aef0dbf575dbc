package ctrip.android.map;

/** Given to a polygon test; the Google view never answers it, so it is never told anything. */
public interface OnPolygonContainsPointResult {
}
