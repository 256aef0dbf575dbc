package ctrip.android.map.baidu;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.map.CtripMapLatLng;

/**
 * The Baidu map view: the SDK's map view and its map, the business type the map is shown for
 * (shared by every Baidu map view, the last registration wins), and lines drawn in BD09.
 */
public class CBaiduMapView extends FrameLayout {

    private static String mBizType = "";

    private final MapView mMapView;
    private final BaiduMap mBaiduMap;
    private final List<Overlay> mPolylines = new ArrayList<>();

    public CBaiduMapView(Context context) {
        super(context);
        mMapView = new MapView(context);
        mBaiduMap = mMapView.getMap();
        addView(mMapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void registerBizType(String bizType) {
        mBizType = bizType;
    }

    public String getBizType() {
        return mBizType;
    }

    public MapView getMapView() {
        return mMapView;
    }

    public BaiduMap getBaiduMap() {
        return mBaiduMap;
    }

    public boolean isBaiduMapValid() {
        return mBaiduMap != null;
    }

    /** Draws a line through the points (fewer than two draw nothing); clearPre first takes off the lines drawn before. */
    public void drawPolyline(List<CtripMapLatLng> pointList, int color, int width, boolean isDash, boolean clearPre) {
        if (clearPre) {
            mBaiduMap.removeOverLays(mPolylines);
            mPolylines.clear();
        }
        if (pointList == null || pointList.size() < 2) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        for (CtripMapLatLng point : pointList) {
            points.add(point.convertBD02LatLng());
        }
        mPolylines.add(mBaiduMap.addOverlay(new PolylineOptions().points(points).width(width).color(color).dottedLine(isDash)));
    }
}
