package ctrip.android.map.model;

import java.util.List;

import ctrip.android.map.CtripMapLatLng;

/** A found route: its length in metres, its time in seconds and the positions along it. */
public class PathInfo {
    public float distance;
    public float duration;
    public List<CtripMapLatLng> steps;

    public PathInfo(float distance, float duration, List<CtripMapLatLng> steps) {
        this.distance = distance;
        this.duration = duration;
        this.steps = steps;
    }
}
