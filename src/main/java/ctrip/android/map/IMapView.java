/*
 * Declares the operations a map page calls on its map view, in the app's CtripMapLatLng type, with
 * markers handed back as CMapMarker and routes as the router type T. T ties searchRoute to its
 * CMapRouterCallback, which reports whether a route was found together with the router that draws
 * it. Queries such as marker lookups, bounds and the panel's anchor point return values.
 * Coordinate conversion and route search answer through callbacks.
 */
package ctrip.android.map;

import android.graphics.Point;
import android.util.Size;
import android.view.View;

import com.baidu.mapapi.model.LatLngBounds;

import java.util.List;
import java.util.Map;

import ctrip.android.map.model.CMapLogoPosition;
import ctrip.android.map.model.Line;
import ctrip.android.map.slidingPanel.SlidingUpPanelLayout;

/**
 * A map view the pages drive the same way whichever map draws it: camera, markers, lines,
 * routes, its card and toolbar, and its life cycle. Points (android.graphics.Point) are screen
 * pixels.
 */
public interface IMapView<T extends BaseRouter> {
    void disableInfoWindow();

    void setMapCenterWithZoomLevel(CtripMapLatLng centerLatLng, double zoomLevel, boolean animated);

    void setMapCenter(CtripMapLatLng centerLatLng);

    void moveToPosition(CtripMapLatLng centerLatLng, boolean animated);

    /**
     * Framing comes in a corner-pair form and a point-list form, and the point-list form also
     * appears as animateToRegion. The padded variants add a map of padding values and an animation
     * flag.
     */
    void zoomToSpan(CtripMapLatLng southwest, CtripMapLatLng northeast);

    void zoomToSpanWithPadding(CtripMapLatLng southwest, CtripMapLatLng northeast, Map<String, Integer> mapPadding, boolean animated);

    void zoomToSpanWithPadding(List<CtripMapLatLng> listLatLngs, Map<String, Integer> mapPadding, boolean animated);

    /**
     * The converted result comes through the callback rather than as a return value; the list
     * variant answers through its own callback type.
     */
    void convertCoordinate(CtripMapLatLng latLng, OnConvertCoordinateCallback callback);

    void convertCoordinates(List<CtripMapLatLng> latLngs, OnConvertCoordinatesCallback callback);

    CtripMapLatLng getCenterFromRegion(List<Point> points);

    void animateToCoordinate(CtripMapLatLng point);

    void animateToRegion(List<CtripMapLatLng> listLatLngs);

    void animateToRegionWithPadding(List<CtripMapLatLng> listLatLngs, Map<String, Integer> mapPadding);

    void setLogoPosition(CMapLogoPosition cMapLogoPosition);

    /**
     * Returns the marker handle made from the model. findMarkerByIdentify, findMarkerByKey and
     * getAllAnnotations hand back the same CMapMarker type, and removeMarker takes it.
     */
    CMapMarker addMarker(CtripMapMarkerModel markerModel);

    CMapMarker findMarkerByIdentify(String identify);

    CMapMarker findMarkerByKey(String markerKey);

    List<CMapMarker> getAllAnnotations();

    void hideAllBubbles();

    void searchRoute(CtripMapRouterModel routeModel);

    /**
     * The callback receives the success flag and a router of type T; the overload without a
     * callback gives the caller no way to receive either.
     */
    void searchRoute(CtripMapRouterModel routeModel, CMapRouterCallback<T> callback);

    void enableRotate(boolean enable);

    CtripMapToolBarView getMapToolBarView();

    CtripMapNavBarView getMapNavBarView();

    void setNavBarVisibility(boolean isVisible);

    void setScrollEnabled(boolean isEnabled);

    void setCompassEnable(boolean enable);

    void setZoomLevel(double zoomLevel);

    void addCardSlidingListener(SlidingUpPanelLayout.PanelSlideListener listener);

    void clearAllPolyLineForProxyView();

    void clearCircle(String id);

    void clearMarker();

    void clearPolygonById(String identify);

    void clearPolygons();

    void clearRouter();

    void drawArcLine(CtripMapLatLng startPoint, CtripMapLatLng endPoint, int color, int width, boolean isDash, boolean clearPre);

    void drawCircle(String identify, CtripMapLatLng center, int radius, int fillColor, int lineWidth, int strokeColor, Map<String, Object> obj);

    void drawPolygon(List<CtripMapLatLng> pointList, int strokeColor, int lineWidth, int fillColor, boolean clearPre);

    void drawPolygonWithId(String identify, List<CtripMapLatLng> pointList, int strokeColor, int lineWidth, int fillColor, boolean clearPre);

    void drawPolyline(List<CtripMapLatLng> pointList, int color, int width, boolean isDash, boolean clearPre);

    void drawPolylinesWithIdentifyAndDisplayPriority(List<Line> lines, boolean clearPre);

    void enableMapCustomStyle(boolean enbale);

    boolean isMapCustomStyleEnable();

    Size getScaleControlViewSize();

    void setupScaleControlPoint(Point point);

    void enableMapScaleControl(boolean isEnable);

    /**
     * Returns the Baidu LatLngBounds type, unlike getBoundsCenter and the camera methods, which
     * use CtripMapLatLng.
     */
    LatLngBounds getMapVisibleBounds();

    CtripMapLatLng getBoundsCenter(List<CtripMapLatLng> points);

    /**
     * Takes the maximum first, as a float, whereas CMapProps holds its limits as doubles.
     */
    void setMaxAndMinZoomLevel(float maxLevel, float minLevel);

    void setMapTouchable(boolean canTouch);

    void animateToRegion(List<CtripMapLatLng> points, int padding);

    /**
     * Undoes addCardSlidingListener. The listener type belongs to SlidingUpPanelLayout, which
     * getSlidingUpPanelLayout also exposes.
     */
    void removeCardSlidingListener(SlidingUpPanelLayout.PanelSlideListener listener);

    void removeLineByIdentify(String id);

    void removeMarker(CMapMarker marker);

    void removeRouterByIdentify(String id);

    void onDestroy();

    void setPanelContentView(View view);

    void setPanelScrollableView(View view);

    void setPanelHeadText(String text);

    void setPanelHeadVisibility(boolean visibility);

    void setToolBarVisibility(boolean visibility);

    void setPanelHeight(int height);

    void setExpandedHeight();

    float getAnchorPoint();

    void setPanelAnchorPoint(float anchorPoint);

    void setPanelState(SlidingUpPanelLayout.PanelState state);

    SlidingUpPanelLayout getSlidingUpPanelLayout();

    void setProductName(String productName);

    void setOnCMapLongClickListener(OnCMapLongClickListener onCMapLongClickListener);

    void setOnCMakerClickAndCancelSingleMarkClickListener(OnCMakerClickAndCancelSingleMarkClickListener mOnCMakerClickAndCancelSingleMarkClickListener);

    void setOnMapStatusChangeListener(OnMapStatusChangeListener mapStatusChangeListener);

    void onPause();

    void onResume();
}
