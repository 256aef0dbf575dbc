package ctrip.android.map.google;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.UUID;

import ctrip.android.map.CMapMarker;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.model.MapType;
import ctrip.android.map.util.GeoUtils;

/**
 * A marker on the Google map view. The page knows it by its marker key, and reports taps on it
 * by that key.
 */
public class CGoogleMarker extends CMapMarker {

    /** A marker as the page's addMarkers takes it. */
    public static class MapMarkerParams {
        public String markerId;
        public double lat;
        public double lng;
        /** "icon" or "card". */
        public String type;
        public String iconName;
        public String title;
        public boolean anchorCenter;
        public boolean selected;
    }

    private final CGoogleMapView mMapView;
    private final String mMarkerKey = UUID.randomUUID().toString();
    private boolean mSelected;
    /** The id an RN page gave the marker. */
    public String identifyForCRN;
    /** Taken off with the lines when the view clears its polylines. */
    public boolean clearWithLine;
    /** Kept when the view clears its markers. */
    public boolean persisted;

    public CGoogleMarker(CGoogleMapView mapView, CtripMapMarkerModel paramsModel) {
        mMapView = mapView;
        mParamsModel = paramsModel;
    }

    public String getMarkerKey() {
        return mMarkerKey;
    }

    public CtripMapLatLng getPosition() {
        return mParamsModel != null ? mParamsModel.mCoordinate : null;
    }

    public boolean isIconMarker() {
        return mParamsModel != null && mParamsModel.mType == CtripMapMarkerModel.MarkerType.ICON;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public boolean enableMarkerClick() {
        return true;
    }

    /** Icon markers are drawn anew when selected. */
    public boolean updateViewWhileSelected() {
        return isIconMarker();
    }

    /** Markers here are never grouped into clusters. */
    public boolean isClusterItem() {
        return false;
    }

    /** The marker in the page's form, at its position on the Google map; null without a position. */
    public MapMarkerParams createMarkerParams() {
        if (mParamsModel == null || mParamsModel.mCoordinate == null) {
            return null;
        }
        CtripMapLatLng position = GeoUtils.convertGeoType(mParamsModel.mCoordinate, MapType.GOOGLE);
        MapMarkerParams params = new MapMarkerParams();
        params.markerId = mMarkerKey;
        params.lat = position.getLatitude();
        params.lng = position.getLongitude();
        params.type = isIconMarker() ? "icon" : "card";
        params.iconName = mParamsModel.mIconName;
        params.title = mParamsModel.mTitle;
        params.anchorCenter = mParamsModel.offsetDirection == CtripMapMarkerModel.MarkerOffsetDirection.CENTER;
        params.selected = mSelected;
        return params;
    }

    /** Selects or deselects the marker, draws it anew, and lets the view keep one icon selected. */
    public void updateSelectedStatus(boolean selected) {
        mSelected = selected;
        MapMarkerParams params = createMarkerParams();
        if (params != null && mIsShowing) {
            mMapView.executeJS("addMarkers(" + JSON.toJSONString(Collections.singletonList(params)) + ");");
        }
        mMapView.updateMarker(this);
    }

    /** Told when the marker stops being the selected one; nothing is kept for it here. */
    public void onMarkerUnclick(CMapMarker marker) {
    }

    @Override
    public void hideBubble() {
        if (mBubble != null && mIsBubbleShowing) {
            mBubble.remove();
            mIsBubbleShowing = false;
        }
    }

    @Override
    public void remove() {
        mMapView.executeJS("removeMarker(\"" + mMarkerKey + "\");");
        mMapView.removeMarkerFromMarkerSet(this);
        mMapView.removeSelectedMarker(this);
        mIsShowing = false;
    }

    public void destory() {
        if (mBubble != null) {
            mBubble.remove();
        }
        remove();
    }
}
