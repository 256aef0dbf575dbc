package ctrip.android.chat.helper.map;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.imbridge.model.map.CTIMLatLng;

/**
 * Converts points between the GCJ-02 (Amap) and BD-09 (Baidu) coordinate systems.
 */
public class CtripBaiduMapUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static LatLng convertAmapToBaidu(CTIMLatLng point) {
        double x = point.longitude;
        double y = point.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    public static CTIMLatLng convertBaiduToAmap(LatLng point) {
        double x = point.longitude - 0.0065;
        double y = point.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new CTIMLatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
