/*
 * Adds asynchronous calls to the IMapView contract. Every method here except buildRouter returns
 * nothing and passes its result to the listener or callback it is given, so callers read results
 * inside that listener and not from a return value. The type parameter T links the router callback
 * to the router type that the implementing view builds.
 */
package ctrip.android.map;

import android.graphics.Point;
import android.os.Bundle;

import java.util.List;

import ctrip.android.map.baidu.MarkerAnimationExecuteListener;
import ctrip.android.map.model.OnPointInScreenResultListener;
import ctrip.android.map.model.OnPointsInScreenResultListener;

/**
 * The map view's later calls, which answer through listeners: map properties, screen tests and
 * conversions, midpoints, routes built for later drawing, markers added with their bubbles.
 */
public interface IMapViewV2<T extends BaseRouter> extends IMapView<T> {
    void getMapProperties(OnMapPropertiesGetListener mapPropertiesGetListener);

    void addMarkersWithBubbles(List<CMapMarker> markers, OnMarkersHandleListener markersAddListener);

    /**
     * Returns a plain BaseRouter, not T, even though its callback is typed by T.
     */
    BaseRouter buildRouter(CtripMapRouterModel model, Bundle bundle, CMapRouterCallback<T> routerCallback);

    /**
     * Reports through RouterSearchCallback instead of handing back a router for the caller to
     * keep.
     */
    void calculatePathInfo(CtripMapRouterModel model, RouterSearchCallback callback);

    void isPointInScreen(CtripMapLatLng wgs84Point, OnPointInScreenResultListener resultListener);

    void isPointsInScreen(List<CtripMapLatLng> wgs84Points, OnPointsInScreenResultListener resultListener);

    /**
     * The polygon vertices are android.graphics.Point, a different type from the
     * ctrip.android.map.model.Point that convertPointToLatLng and convertPointsToLatLngs take.
     */
    void isPolygonContainsPointV2(List<Point> polygon, CtripMapLatLng wgs84Point, OnPolygonContainsPointResult onPolygonContainsPointResult);

    void moveMarker(CMapMarker cMapMarker, List<CtripMapLatLng> list, List<Integer> list1, int i, MarkerAnimationExecuteListener markerAnimationExecuteListener);

    void removeMarkers(List<CMapMarker> markers, OnMarkersHandleListener handleListener);

    void getMidLatlng(CtripMapLatLng p1, CtripMapLatLng p2, OnMidLatlngResultListener listener);

    void getMidLatlngs(List<CtripMapLatLng[]> list, OnMidLatlngsResultListener listener);

    void getMapRect(MapRectResultListener rectResultListener);

    void convertPointToLatLng(ctrip.android.map.model.Point point, OnMapPointConvertedToCoordinateListener listener);

    void convertPointsToLatLngs(List<ctrip.android.map.model.Point> points, OnMapPointsConvertedToCoordinatesListener listener);
}
