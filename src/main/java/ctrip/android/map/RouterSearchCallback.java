package ctrip.android.map;

import ctrip.android.map.model.PathInfo;

/** Told the result of a route search: its length, time and path when it succeeded. */
public interface RouterSearchCallback {
    void onRouteSearchSuccess(boolean success, PathInfo pathInfo);
}
