package ctrip.android.map.google;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;

import java.util.List;

import ctrip.android.map.BaseRouter;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.google.model.CGooglePolylineParams;
import ctrip.android.map.google.model.CGoogleSimpleCoordinate;
import ctrip.android.map.model.MapType;
import ctrip.android.map.util.GeoUtils;

/**
 * A route on the Google map view. The page searches it and answers onRouteLineCallback under the
 * router's listener key; the lines it draws carry that key as their id.
 */
public class CGoogleRouter extends BaseRouter {

    /** What the page's searchRoute takes. */
    public static class RouteSearchParams {
        public String listenerKey;
        public CGoogleSimpleCoordinate start;
        public CGoogleSimpleCoordinate end;
        public String travelMode;
        public boolean draw;
    }

    private CGoogleMapView mBindedView;
    private String mListenerKey;

    private CGoogleRouter() {
    }

    public String getListenerKey() {
        return mListenerKey;
    }

    /** Searches the route and draws it. */
    @Override
    public void draw() {
        search(true);
    }

    /** Searches the route only, for its length and time. */
    public void calculate() {
        search(false);
    }

    private void search(boolean draw) {
        if (mBindedView == null || mRouterModel == null || mRouterModel.mStartLatLng == null || mRouterModel.mEndLatLng == null) {
            return;
        }
        RouteSearchParams params = new RouteSearchParams();
        params.listenerKey = mListenerKey;
        params.start = toCoordinate(mRouterModel.mStartLatLng);
        params.end = toCoordinate(mRouterModel.mEndLatLng);
        params.travelMode = mRouterModel.mRouteType;
        params.draw = draw;
        mBindedView.executeJS("searchRoute(" + JSON.toJSONString(params) + ");");
    }

    private static CGoogleSimpleCoordinate toCoordinate(CtripMapLatLng latLng) {
        CtripMapLatLng googleLatLng = GeoUtils.convertGeoType(latLng, MapType.GOOGLE);
        return new CGoogleSimpleCoordinate(googleLatLng.getLatitude(), googleLatLng.getLongitude());
    }

    public void drawPolyline(List<CGoogleSimpleCoordinate> points, int color, int width, boolean isDash) {
        if (mBindedView == null || points == null || points.isEmpty()) {
            return;
        }
        CGooglePolylineParams params = new CGooglePolylineParams();
        params.identify = mListenerKey;
        params.coords = points;
        params.strokeColor = CGoogleMapUtil.colorToGoogleHexString(color);
        params.strokeWeight = width;
        params.isDashLine = isDash;
        mBindedView.executeJS("drawPolyLine(" + JSON.toJSONString(params) + ");");
    }

    /** Takes the route's lines off the map and the router off its view. */
    @Override
    public void destory() {
        if (mBindedView == null) {
            return;
        }
        if (mListenerKey != null) {
            mBindedView.removeLineByIdentify(mListenerKey);
        }
        mBindedView.removeRouter(this);
    }

    public static class RouterBuilder {
        private final CGoogleRouter mRouter = new CGoogleRouter();

        public RouterBuilder setRouterModel(CtripMapRouterModel model) {
            mRouter.mRouterModel = model;
            return this;
        }

        public RouterBuilder setBindedView(CGoogleMapView view) {
            mRouter.mBindedView = view;
            return this;
        }

        public RouterBuilder setListenerKey(String key) {
            mRouter.mListenerKey = key;
            return this;
        }

        public RouterBuilder setExtraInfo(Bundle bundle) {
            mRouter.mExtraInfo = bundle;
            return this;
        }

        /** A router with no key gets a fresh one, so its lines have their own id. */
        public CGoogleRouter build() {
            if (mRouter.mListenerKey == null) {
                mRouter.mListenerKey = java.util.UUID.randomUUID().toString();
            }
            return mRouter;
        }
    }
}
