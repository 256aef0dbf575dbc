/*
 * Test screen that shows a Baidu-type united map view with a route between two fixed points.
 * onCreate builds the map programmatically with an initial center and zoom range, puts it into the
 * layout container and registers this activity for the map-loaded callback. onMapLoaded waits 500
 * ms on the main thread. It then centers the map, adds icon and card markers at the start and end
 * points, draws a straight polyline between them and zooms so both points fit. All drawing goes
 * through the single mMapview field, so it must be created before the load callback fires.
 */
package com.app.debug;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.base.BaseActivity;
import com.app.base.utils.AppViewUtil;
import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.map.CMapProps;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripUnitedMapView;
import ctrip.android.map.OnMapLoadedCallback;
import ctrip.android.map.model.MapType;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 混合地图测试
 */
public class SmartMapTestActivity extends BaseActivity implements OnMapLoadedCallback {

    /**
     * Created in onCreate and used by every drawing method; they all assume it is non-null.
     */
    private CtripUnitedMapView mMapview;


    @Override
    public void onCreate(Bundle paramBundle) {
        AppMethodBeat.i(108514);
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_smart_map);
        LinearLayout container = (LinearLayout) this.findViewById(R.id.container);
        // The initial camera uses BD09 coordinates at zoom 16, and zoom is limited to the range 3
        // to 20.
        CMapProps mapOptions = new CMapProps();
        mapOptions.setMapLatLng(new CtripMapLatLng(GeoType.BD09, 31.200547, 121.326997));
        mapOptions.setInitalZoomLevel(16.0D);
        mapOptions.setMaxZoomLevel(20);
        mapOptions.setMinZoomLevel(3);
        mMapview = new CtripUnitedMapView(this, MapType.BAIDU, mapOptions);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mMapview.enableMapScaleControl(true);
        mMapview.setCompassEnable(true);
        // Index 0 places the map before any child views the layout already has in the container.
        container.addView(mMapview, 0, params);
        // The nav bar is hidden only if the map view actually created one.
        if (mMapview.getMapNavBarView() != null) {
            mMapview.setNavBarVisibility(false);
        }
        // The listener is registered last, after the view is fully set up and attached.
        mMapview.setMapLoadedCallbackListener(this);
        AppMethodBeat.o(108514);
    }

    @Override
    public void onMapLoaded() {
        AppMethodBeat.i(108518);
        // Drawing waits 500 ms after load and runs on the main looper, so every map call below
        // happens on the UI thread.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                AppMethodBeat.i(105490);
                CtripMapMarkerModel makerModel = new CtripMapMarkerModel();
                CtripMapLatLng center = new CtripMapLatLng(GeoType.BD09, 31.200547, 121.326997);
                // This center at zoom 10 is only a first step; zoomToSpanWithPadding runs last and
                // resets the camera to fit both points.
                mMapview.setMapCenterWithZoomLevel(center, 10.0, true);
                addMapPoint();
                addLocationCard();
                addEndPoint();
                addEndIcon();
                drawPolyline();
                zoomToSpanWithPadding();
                AppMethodBeat.o(105490);
            }
        }, 500L);
        AppMethodBeat.o(108518);
    }

    @Override
    public void onMapLoadFailed() {
    }

    /**
     * 添加火车图标标记
     */
    private void addMapPoint() {
        AppMethodBeat.i(108593);
        CtripMapMarkerModel makerModel = new CtripMapMarkerModel();
        makerModel.mCoordinate = new CtripMapLatLng(GeoType.BD09, 31.200547, 121.326997);
        // Custom icon marker centered on the start point, drawn with the bundled train image.
        makerModel.mType = CtripMapMarkerModel.MarkerType.ICON;
        makerModel.mIconType = CtripMapMarkerModel.MarkerIconType.CUSTOM;
        makerModel.mIconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT;
        makerModel.offsetDirection = CtripMapMarkerModel.MarkerOffsetDirection.CENTER;
        makerModel.mIconName = "zx_smart_map_train@2x.png";
        mMapview.addMarker(makerModel, null);
        AppMethodBeat.o(108593);
    }

    private void addLocationCard() {
        AppMethodBeat.i(108573);
        CtripMapMarkerModel makerModel = new CtripMapMarkerModel();
        makerModel.mCoordinate = new CtripMapLatLng(GeoType.BD09, 31.200547, 121.326997);
        // Card marker with a title, placed at the same start coordinate as the train icon.
        makerModel.mType = CtripMapMarkerModel.MarkerType.CARD;
        makerModel.mCardType = CtripMapMarkerModel.MarkerCardType.DEFAULT_LITE;
        makerModel.mTitle = "上海虹桥";
        mMapview.addMarker(makerModel, null);
        AppMethodBeat.o(108573);
    }

    private void addEndPoint() {
        AppMethodBeat.i(108583);
        CtripMapMarkerModel makerModel = new CtripMapMarkerModel();
        // The end point gets two markers at one coordinate: this centered point icon, and the
        // final icon added in addEndIcon.
        makerModel.mCoordinate = new CtripMapLatLng(GeoType.BD09, 22.638172, 113.821705);
        makerModel.mType = CtripMapMarkerModel.MarkerType.ICON;
        makerModel.mIconType = CtripMapMarkerModel.MarkerIconType.CUSTOM;
        makerModel.mIconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT;
        makerModel.offsetDirection = CtripMapMarkerModel.MarkerOffsetDirection.CENTER;
        makerModel.mIconName = "zx_smart_map_point@2x.png";
        mMapview.addMarker(makerModel, null);
        AppMethodBeat.o(108583);
    }

    private void addEndIcon() {
        AppMethodBeat.i(108563);
        CtripMapMarkerModel makerModel = new CtripMapMarkerModel();
        makerModel.mCoordinate = new CtripMapLatLng(GeoType.BD09, 22.638172, 113.821705);
        makerModel.mType = CtripMapMarkerModel.MarkerType.ICON;
        makerModel.mIconType = CtripMapMarkerModel.MarkerIconType.CUSTOM;
        makerModel.mIconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT;
        // No offset direction is set here, unlike the other icon markers, so the map view's
        // default offset applies.
        makerModel.mIconName = "zx_smart_map_final@2x.png";
        mMapview.addMarker(makerModel, null);
        AppMethodBeat.o(108563);
    }

    private void drawPolyline() {
        AppMethodBeat.i(108534);
        // The line uses only the two endpoints, so it is drawn as a single straight segment from
        // start to end.
        List<CtripMapLatLng> polyLines = new ArrayList<CtripMapLatLng>();
        polyLines.add(new CtripMapLatLng(GeoType.BD09, 31.200547, 121.326997));
        polyLines.add(new CtripMapLatLng(GeoType.BD09, 22.638172, 113.821705));
        // The color is parsed from hex, and the 3 dp width is converted to pixels for the map
        // view.
        mMapview.drawPolyline(polyLines, Color.parseColor("#198CFF"), AppViewUtil.dp2px(3), false, false);
        AppMethodBeat.o(108534);
    }

    private void zoomToSpanWithPadding() {
        AppMethodBeat.i(108549);
        List<CtripMapLatLng> polyLines = new ArrayList<CtripMapLatLng>();
        polyLines.add(new CtripMapLatLng(GeoType.BD09, 31.200547, 121.326997));
        polyLines.add(new CtripMapLatLng(GeoType.BD09, 22.638172, 113.821705));
        // The padding is given as a map keyed by side name, with 25 on each of the four sides.
        Map<String, Integer> padding = new HashMap<String, Integer>();
        padding.put("left", 25);
        padding.put("top", 25);
        padding.put("right", 25);
        padding.put("bottom", 25);
        // The same two points as the polyline are passed, so the final camera frames the whole
        // route.
        mMapview.zoomToSpanWithPadding(polyLines, padding, true);
        AppMethodBeat.o(108549);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hands the focus change to the method tracing hooks, as the hotel debug screen does.
        AppMethodBeat.at(this, hasFocus);
    }
}
