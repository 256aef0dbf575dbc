package ctrip.android.map;

import android.os.Bundle;

import ctrip.android.map.model.PathInfo;

/** A route on a map view: its model, what the search found, and drawing it or taking it off. */
public abstract class BaseRouter {
    protected CtripMapRouterModel mRouterModel;
    protected Bundle mExtraInfo;
    protected PathInfo mPathInfo;

    public CtripMapRouterModel getRouterModel() {
        return mRouterModel;
    }

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }

    public PathInfo getPathInfo() {
        return mPathInfo;
    }

    public void setPathInfo(PathInfo pathInfo) {
        mPathInfo = pathInfo;
    }

    public abstract void draw();

    public abstract void destory();
}
