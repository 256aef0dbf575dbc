/*
 * Base activity for pages that show a Baidu map. onCreate runs the page's initObjects and then
 * initView, and hooks up the zoom buttons. Only when a map view was set does it take its BaiduMap
 * and route map load, move start and finish, and marker taps to the empty hooks that pages
 * override. Every helper method does nothing while mBaiduMap is null. Each helper takes app
 * positions and converts them to the map's datum through CtripBaiduMapUtil. Markers added through
 * addSpecialMarker are recorded so that a tap on one can be handed on as the same CtripMarker.
 */
package ctrip.business.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;

/**
 * Base of the pages built around a Baidu map. A page sets mMapProperties in initObjects and its
 * content, mMapView and the zoom buttons in initView; the base then wires the map: load, moves
 * and marker taps come to the hooks below, and the zoom buttons zoom by one level.
 */
public class CtripBaiduMapBaseActivity extends CtripBaseActivity implements CtripSingleDialogFragmentCallBack {

    protected String PageCode;
    protected MapView mMapView;
    protected BaiduMap mBaiduMap;
    protected CtripBaiduMapParamModel mMapProperties = new CtripBaiduMapParamModel();
    protected View mZoomInBtn;
    protected View mZoomOutBtn;
    /**
     * Keyed by the SDK Marker so the click listener can find the wrapper; only addSpecialMarker
     * adds entries.
     */
    private final Map<Marker, CtripMarker> mMarkers = new HashMap<>();

    protected View.OnClickListener mZoomChangeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps can come before any map exists, or on a page with no map view; they are ignored
            // then.
            if (mBaiduMap == null) {
                return;
            }
            // Compares by identity, so one listener serves both buttons; any other view it is set
            // on does nothing.
            if (v == mZoomInBtn) {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
            } else if (v == mZoomOutBtn) {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initObjects runs first, so initView can use the page's objects, and
        // initView must assign the buttons and mMapView for the wiring below to find them.
        initObjects();
        initView();
        if (mZoomInBtn != null) {
            mZoomInBtn.setOnClickListener(mZoomChangeListener);
        }
        if (mZoomOutBtn != null) {
            mZoomOutBtn.setOnClickListener(mZoomChangeListener);
        }
        // Without a map view the zoom buttons are still wired, but mBaiduMap stays null, so no map
        // callbacks are set and every helper below returns early.
        if (mMapView == null) {
            return;
        }
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(this::onMapLoaded);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
                CtripBaiduMapBaseActivity.this.onMapStatusChangeStart();
            }

            // Moves in progress are not forwarded; only the start and the finish reach the hooks.
            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                CtripBaiduMapBaseActivity.this.onMapStatusChangeFinish();
            }
        });
        mBaiduMap.setOnMarkerClickListener(marker -> {
            CtripMarker ctripMarker = mMarkers.get(marker);
            // A marker not made by addSpecialMarker is left unconsumed, so the SDK's own handling
            // applies; returning true marks the tap as handled.
            if (ctripMarker == null) {
                return false;
            }
            onMarkerClick(ctripMarker);
            return true;
        });
    }

    public void initObjects() {
    }

    public void initView() {
    }

    public void onMapLoaded() {
    }

    public void onMapStatusChangeStart() {
    }

    public void onMapStatusChangeFinish() {
    }

    public void onMarkerClick(CtripMarker marker) {
    }

    /** The one-button dialog closes by itself; pages act on their own tags. */
    @Override
    public void onSingleBtnClick(String tag) {
    }

    /** Turns the map's controls and gestures on or off as mMapProperties says. */
    public void setAllProperties() {
        // The base never calls this itself; a page calls it once the map exists and mMapProperties
        // holds its choices.
        if (mBaiduMap == null || mMapProperties == null) {
            return;
        }
        mBaiduMap.getUiSettings().setCompassEnabled(mMapProperties.mNeedCompass);
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(mMapProperties.mNeedOverlookGestures);
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(mMapProperties.mNeedRotateGestures);
        mBaiduMap.getUiSettings().setScrollGesturesEnabled(mMapProperties.mNeedScrollGestures);
        mBaiduMap.getUiSettings().setZoomGesturesEnabled(mMapProperties.mNeedZoomGestures);
        mBaiduMap.showMapPoi(mMapProperties.mNeedMapPoi);
        mBaiduMap.setBuildingsEnabled(mMapProperties.mNeedBuildings);
        // mMapView is non-null here, because mBaiduMap is only ever taken from it in onCreate.
        mMapView.showScaleControl(mMapProperties.mShowScale);
        mMapView.showZoomControls(mMapProperties.mShowZoomControls);
    }

    public void setOverlookAngle(float angle, boolean animate) {
        if (mBaiduMap == null) {
            return;
        }
        // Starts from the current status, so only the overlook angle changes and centre, zoom and
        // rotation stay as they are.
        MapStatus status = new MapStatus.Builder(mBaiduMap.getMapStatus()).overlook(angle).build();
        if (animate) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status));
        } else {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
        }
    }

    public void setMapZoom(int zoom) {
        if (mBaiduMap != null) {
            // Jumps to the level without animation; the int widens to the float the factory takes.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
        }
    }

    public void setMaxAndMinZoomLevel(int max, int min) {
        if (mBaiduMap != null) {
            mBaiduMap.setMaxAndMinZoomLevel(max, min);
        }
    }

    public void setMapCenter(CtripLatLng center) {
        if (mBaiduMap != null && center != null) {
            // The centre is converted from its own datum to BD09 and the move is animated, unlike
            // setMapZoom.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(CtripBaiduMapUtil.convertAmapToBaidu(center)));
        }
    }

    /** Puts a marker drawn as the view at the position, with the extra data; null without a map or position. */
    public CtripMarker addSpecialMarker(CtripLatLng position, View markerView, Bundle extraInfo) {
        if (mBaiduMap == null || position == null || markerView == null) {
            return null;
        }
        // addOverlay returns an Overlay, and the cast to Marker holds because MarkerOptions were
        // passed in.
        Marker marker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(CtripBaiduMapUtil.convertAmapToBaidu(position))
                .icon(BitmapDescriptorFactory.fromView(markerView)).extraInfo(extraInfo));
        CtripMarker ctripMarker = new CtripMarker(mBaiduMap, marker);
        // Registering the marker is what makes taps on it reach onMarkerClick.
        mMarkers.put(marker, ctripMarker);
        return ctripMarker;
    }

    /** Shows the view over the position, lifted by yOffset px; a tap on it goes to the listener. */
    public void addInfoWindow(View view, CtripLatLng position, int yOffset, final InfoWindow.OnInfoWindowClickListener listener) {
        if (mBaiduMap == null || view == null || position == null) {
            return;
        }
        // Replaces any click listener the view already had; with a null listener a tap does
        // nothing.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onInfoWindowClick();
            }
        });
        mBaiduMap.showInfoWindow(new InfoWindow(view, CtripBaiduMapUtil.convertAmapToBaidu(position), yOffset));
    }

    public void hideInfoWindow() {
        if (mBaiduMap != null) {
            mBaiduMap.hideInfoWindow();
        }
    }
}
