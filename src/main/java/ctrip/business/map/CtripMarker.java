package ctrip.business.map;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

import java.util.Collections;

/** A marker a Baidu map page put on its map, with the extra data given with it. */
public class CtripMarker {
    private final BaiduMap mBaiduMap;
    private final Marker mMarker;

    CtripMarker(BaiduMap baiduMap, Marker marker) {
        mBaiduMap = baiduMap;
        mMarker = marker;
    }

    Marker getMarker() {
        return mMarker;
    }

    public Bundle getExtraInfo() {
        return mMarker.getExtraInfo();
    }

    public void removeMarker() {
        mBaiduMap.removeOverLays(Collections.singletonList(mMarker));
    }
}
