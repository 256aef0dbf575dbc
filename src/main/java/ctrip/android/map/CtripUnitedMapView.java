/*
 * Wraps one CBaiduMapView and its BaiduMap, turning each CtripMapLatLng into BD09 with
 * convertBD02LatLng before it reaches the map. Added overlays are kept in two lists, markers and
 * polylines, so clearMarker and clearAllPolyLineForProxyView remove only their own kind. Two maps
 * keyed by each marker overlay give the tap listener set in the constructor the model and callback
 * of the tapped marker. The MapType passed in is only stored and returned.
 */
package ctrip.android.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.model.MapType;

/**
 * One map view over the map SDKs: markers, lines and camera moves in the app's own coordinates.
 * It draws on the Baidu map for every map type.
 */
public class CtripUnitedMapView extends FrameLayout {

    private final MapType mapType;
    private final CBaiduMapView mapView;
    private final BaiduMap baiduMap;
    private final List<Overlay> markers = new ArrayList<>();
    private final List<Overlay> polylines = new ArrayList<>();
    /**
     * Keyed by the overlay that addOverlay returned, the same object the tap listener is later
     * handed; addMarker fills it and only clearMarker empties it.
     */
    private final Map<Overlay, CtripMapMarkerModel> markerModels = new HashMap<>();
    private final Map<Overlay, CMapMarkerCallback> markerCallbacks = new HashMap<>();
    private View navBarView;

    public CtripUnitedMapView(Context context, MapType mapType, CMapProps props) {
        super(context);
        this.mapType = mapType;
        mapView = new CBaiduMapView(context);
        baiduMap = mapView.getBaiduMap();
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (props != null) {
            // The limits are set before the first camera move, so the initial zoom is applied
            // under the props' limits rather than the map's defaults.
            baiduMap.setMaxAndMinZoomLevel((float) props.getMaxZoomLevel(), (float) props.getMinZoomLevel());
            if (props.getMapLatLng() != null) {
                setMapCenterWithZoomLevel(props.getMapLatLng(), props.getInitalZoomLevel(), false);
            }
        }
        // Returning false for a marker without a callback leaves the tap to the map's default
        // handling; returning true marks the tap as handled.
        baiduMap.setOnMarkerClickListener(marker -> {
            CMapMarkerCallback callback = markerCallbacks.get(marker);
            if (callback == null) {
                return false;
            }
            callback.onMarkerClick(markerModels.get(marker));
            return true;
        });
    }

    public MapType getMapType() {
        return mapType;
    }

    /** The map view it draws on. */
    public View getMapView() {
        return mapView;
    }

    public void enableMapScaleControl(boolean enable) {
        mapView.getMapView().showScaleControl(enable);
    }

    public void setCompassEnable(boolean enable) {
    }

    public View getMapNavBarView() {
        return navBarView;
    }

    public void setNavBarVisibility(boolean visible) {
        if (navBarView != null) {
            navBarView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setMapLoadedCallbackListener(OnMapLoadedCallback callback) {
        // A null callback clears the map's listener instead of wrapping null.
        baiduMap.setOnMapLoadedCallback(callback == null ? null : callback::onMapLoaded);
    }

    public void setZoomLevel(double zoomLevel) {
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo((float) zoomLevel));
    }

    public void setMapCenterWithZoomLevel(CtripMapLatLng center, double zoomLevel, boolean animate) {
        if (center == null) {
            return;
        }
        // The animated path moves centre and zoom in one update; the plain path sets the centre
        // and then the zoom in a second update.
        if (animate) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(center.convertBD02LatLng(), (float) zoomLevel));
        } else {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(center.convertBD02LatLng()));
            setZoomLevel(zoomLevel);
        }
    }

    public void addMarker(CtripMapMarkerModel model, CMapMarkerCallback callback) {
        // Without a model or a coordinate nothing is added, and the callback is dropped as well.
        if (model == null || model.mCoordinate == null) {
            return;
        }
        // Title and icon name travel on the marker as extra info; the map gets none of the model's
        // other fields.
        Bundle extra = new Bundle();
        extra.putString("title", model.mTitle);
        extra.putString("iconName", model.mIconName);
        Overlay marker = baiduMap.addOverlay(new MarkerOptions().position(model.mCoordinate.convertBD02LatLng()).extraInfo(extra));
        markers.add(marker);
        markerModels.put(marker, model);
        // A marker without a callback still gets a model entry, but taps on it fall through to the
        // map.
        if (callback != null) {
            markerCallbacks.put(marker, callback);
        }
    }

    public void clearMarker() {
        // Overlays must leave the map before the list is emptied, since this list is what tells
        // the map which overlays to remove.
        baiduMap.removeOverLays(markers);
        markers.clear();
        markerModels.clear();
        markerCallbacks.clear();
    }

    public void drawPolyline(List<CtripMapLatLng> points, int color, int width, boolean dotted, boolean zoomToSpan) {
        // A line needs two points; a null, empty or one-point list draws nothing.
        if (points == null || points.size() < 2) {
            return;
        }
        List<LatLng> line = new ArrayList<>();
        for (CtripMapLatLng point : points) {
            line.add(point.convertBD02LatLng());
        }
        polylines.add(baiduMap.addOverlay(new PolylineOptions().points(line).width(width).color(color).dottedLine(dotted)));
        if (zoomToSpan) {
            // Fits the camera to the given points with no padding and without animation.
            zoomToSpanWithPadding(points, null, false);
        }
    }

    /** A curved line from start to end, bowed to one side by a fifth of their distance. */
    public void drawArcLine(CtripMapLatLng start, CtripMapLatLng end, int color, int width, boolean dotted, boolean zoomToSpan) {
        if (start == null || end == null) {
            return;
        }
        LatLng a = start.convertBD02LatLng();
        LatLng b = end.convertBD02LatLng();
        // The control point is the midpoint pushed sideways by a fifth of the (lat, lng)
        // difference turned a quarter turn. For example, a = (0, 0) and b = (0, 10) give the
        // control point (-2, 5).
        double controlLat = (a.latitude + b.latitude) / 2 - (b.longitude - a.longitude) / 5;
        double controlLng = (a.longitude + b.longitude) / 2 + (b.latitude - a.latitude) / 5;
        List<LatLng> line = new ArrayList<>();
        // Takes 33 samples of the quadratic Bézier from a to b; at t = 0.5 the example above
        // reaches (-1, 5), half of the control point's offset.
        for (int i = 0; i <= 32; i++) {
            double t = i / 32.0;
            double u = 1 - t;
            line.add(new LatLng(u * u * a.latitude + 2 * u * t * controlLat + t * t * b.latitude,
                    u * u * a.longitude + 2 * u * t * controlLng + t * t * b.longitude));
        }
        polylines.add(baiduMap.addOverlay(new PolylineOptions().points(line).width(width).color(color).dottedLine(dotted)));
        if (zoomToSpan) {
            // The fitted span covers only the two end points, not the bowed middle.
            List<CtripMapLatLng> span = new ArrayList<>();
            span.add(start);
            span.add(end);
            zoomToSpanWithPadding(span, null, false);
        }
    }

    /** The point half way between two points on the screen, or null without both. */
    public CtripMapLatLng getMidLatlng(CtripMapLatLng start, CtripMapLatLng end) {
        if (start == null || end == null) {
            return null;
        }
        // Works in the current camera's screen pixels, so the result changes as the map moves; the
        // integer halving drops any half pixel.
        android.graphics.Point a = baiduMap.getProjection().toScreenLocation(start.convertBD02LatLng());
        android.graphics.Point b = baiduMap.getProjection().toScreenLocation(end.convertBD02LatLng());
        LatLng mid = baiduMap.getProjection().fromScreenLocation(new android.graphics.Point((a.x + b.x) / 2, (a.y + b.y) / 2));
        // The projection answers in BD09, so the point is labelled BD09 whatever the datum of the
        // inputs.
        return new CtripMapLatLng(ctrip.geo.convert.GeoType.BD09, mid.latitude, mid.longitude);
    }

    public void clearAllPolyLineForProxyView() {
        // This also removes arcs, since drawArcLine adds to the same list.
        baiduMap.removeOverLays(polylines);
        polylines.clear();
    }

    /** This view draws no polygons, so there are none to clear. */
    public void clearPolygons() {
    }

    /** Moves the camera to show every point, keeping padding ("left", "top", "right", "bottom", in px) free. */
    public void zoomToSpanWithPadding(List<CtripMapLatLng> points, Map<String, Integer> padding, boolean animate) {
        if (points == null || points.isEmpty()) {
            return;
        }
        // A single point gives a box of zero size around it.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (CtripMapLatLng point : points) {
            builder.include(point.convertBD02LatLng());
        }
        // A missing key or a null map counts as 0 px. For example, {"top": 100} gives 0, 100, 0,
        // 0.
        int left = paddingOf(padding, "left");
        int top = paddingOf(padding, "top");
        int right = paddingOf(padding, "right");
        int bottom = paddingOf(padding, "bottom");
        if (animate) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), left, top, right, bottom));
        } else {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), left, top, right, bottom));
        }
    }

    private static int paddingOf(Map<String, Integer> padding, String key) {
        Integer value = padding == null ? null : padding.get(key);
        return value == null ? 0 : value;
    }
}
