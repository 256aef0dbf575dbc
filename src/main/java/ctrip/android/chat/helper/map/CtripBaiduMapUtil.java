/*
 * Both directions build a CtripMapLatLng tagged with the source system and copy only latitude and
 * longitude; a null point fails when its fields are read.
 */
package ctrip.android.chat.helper.map;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.imbridge.model.map.CTIMLatLng;
import ctrip.android.map.CtripMapLatLng;
import ctrip.geo.convert.GeoType;

/**
 * Converts points between the GCJ-02 (Amap) and BD-09 (Baidu) coordinate systems, through CtripMapLatLng.
 */
public class CtripBaiduMapUtil {

    public static LatLng convertAmapToBaidu(CTIMLatLng point) {
        return new CtripMapLatLng(GeoType.GCJ02, point.latitude, point.longitude).convertBD02LatLng();
    }

    public static CTIMLatLng convertBaiduToAmap(LatLng point) {
        CtripMapLatLng amap = new CtripMapLatLng(GeoType.BD09, point.latitude, point.longitude);
        // The call's result is unused; the converted point is read back through amap's getters.
        amap.convertGCJ02LatLng();
        return new CTIMLatLng(amap.getLatitude(), amap.getLongitude());
    }
}
