package ctrip.android.map.google;

import ctrip.android.map.model.PathInfo;

/** Told the Google page's answer to a route search, with the router that asked. */
public interface CGoogleInternalRouterSearchCallback {
    void onGoogleInternalRouterSearchResult(boolean success, PathInfo pathInfo, CGoogleRouter googleRouter);
}
