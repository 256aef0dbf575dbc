package ctrip.business.crn.newmap;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ctrip.android.map.CMapMarker;
import ctrip.android.map.IMapViewV2;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.google.CGoogleMapView;

/**
 * An RN page's map view: the map view it shows and the markers the page added, by their id. The
 * business type registered for RN maps is the one every map view reports.
 */
public class CRNMapView extends FrameLayout {

    private final IMapViewV2<?> mMapView;
    private final Map<String, CMapMarker> mMapMarkers = new HashMap<>();

    public CRNMapView(Context context, IMapViewV2<?> mapView) {
        super(context);
        mMapView = mapView;
        if (mapView instanceof View) {
            addView((View) mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public static void registerBizType(String bizType) {
        CGoogleMapView.registerBizType(bizType);
        CBaiduMapView.registerBizType(bizType);
    }

    public Map<String, CMapMarker> getMapMarkers() {
        return mMapMarkers;
    }

    /** Shows the marker anew with its current model. */
    public void updateMarker(CMapMarker marker) {
        if (marker != null && mMapView != null) {
            mMapView.addMarkersWithBubbles(Collections.singletonList(marker), null);
        }
    }
}
