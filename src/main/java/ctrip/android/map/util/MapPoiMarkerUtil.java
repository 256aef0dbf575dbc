/*
 * Builds a marker uri for one of four map apps from a MapPoiMarkerModel and starts it through
 * FoundationContextHolder.context. Each open method calls its matching builder inside a try block,
 * and a builder throws when required fields are missing. That exception, or any failure from
 * startActivity, is caught as a Throwable and kept as an error string rather than propagated. The
 * finally block always logs the method name, the uri (null when the builder threw) and the error.
 * The GAODE, GOOGLE and TENCENT builders first pass the point through
 * MapNavigationUtilV2.latLngAdapterTargetMap, while the Baidu builder keeps the stored coordinates
 * and names their datum in coord_type.
 */
package ctrip.android.map.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.model.MapPoiMarkerModel;
import ctrip.android.map.model.MapType;
import ctrip.foundation.FoundationContextHolder;

public class MapPoiMarkerUtil {
    // Logs the opened uri and, if present, the error that occurred while opening it.
    private static void finallyLog(String methodName, String uri, String error) {
        AppMethodBeat.i(161197);
        MapNavigationUtilV2.logOpenMapUri(methodName, uri, error);
        if (!TextUtils.isEmpty(error)) {
            MapNavigationUtilV2.logNavigateLocationError(methodName, error);
        }
        AppMethodBeat.o(161197);
    }

    private static String getBaiduMapPoiUri(MapPoiMarkerModel mapPoiMarkerModel) throws Exception {
        AppMethodBeat.i(161205);
        CtripMapLatLng ctripMapLatLng = mapPoiMarkerModel.getCtripMapLatLng();
        String addressTitle = mapPoiMarkerModel.getAddressTitle();
        String content = mapPoiMarkerModel.getContent();
        if (ctripMapLatLng == null || TextUtils.isEmpty(addressTitle)) {
            Exception exception = new Exception("latlng or title cannot be empty");
            AppMethodBeat.o(161205);
            throw exception;
        }
        // The datum is declared through coord_type instead of being converted, so the coordinates
        // are sent as stored in the model.
        String baiduCooType = MapNavigationUtilV2.getBaiduCooType(ctripMapLatLng.getCoordinateType());
        StringBuilder sb = new StringBuilder();
        sb.append("baidumap://map/marker?");
        sb.append("location=");
        sb.append(ctripMapLatLng.getLatitude());
        sb.append(",");
        sb.append(ctripMapLatLng.getLongitude());
        sb.append("&");
        sb.append("coord_type=");
        sb.append(baiduCooType);
        if (!TextUtils.isEmpty(addressTitle)) {
            sb.append("&");
            sb.append("title=");
            sb.append(addressTitle);
        }
        if (!TextUtils.isEmpty(content)) {
            sb.append("&");
            sb.append("content=");
            sb.append(content);
        }
        sb.append("&");
        sb.append("traffic=on");
        sb.append("&");
        sb.append("src=andr.baidu.openAPIdemo");
        String uri = sb.toString();
        AppMethodBeat.o(161205);
        return uri;
    }

    private static String getGDMapPoiUri(MapPoiMarkerModel mapPoiMarkerModel) throws Exception {
        AppMethodBeat.i(161210);
        CtripMapLatLng ctripMapLatLng = mapPoiMarkerModel.getCtripMapLatLng();
        String addressTitle = mapPoiMarkerModel.getAddressTitle();
        if (ctripMapLatLng == null) {
            Exception exception = new Exception("latlng cannot be empty");
            AppMethodBeat.o(161210);
            throw exception;
        }
        // The uri uses the latitude and longitude of the object returned here for GAODE, not the
        // model's own values.
        CtripMapLatLng latLngAdapterTargetMap = MapNavigationUtilV2.latLngAdapterTargetMap(ctripMapLatLng, MapType.GAODE);
        double latitude = latLngAdapterTargetMap.getLatitude();
        double longitude = latLngAdapterTargetMap.getLongitude();
        StringBuilder sb = new StringBuilder();
        sb.append("androidamap://viewMap?");
        sb.append("sourceApplication");
        sb.append("=");
        sb.append("exampleapp");
        sb.append("&");
        sb.append("poiname");
        sb.append("=");
        if (addressTitle == null) {
            addressTitle = "";
        }
        sb.append(addressTitle);
        sb.append("&");
        sb.append("lat");
        sb.append("=");
        sb.append(latitude);
        sb.append("&");
        sb.append("lon");
        sb.append("=");
        sb.append(longitude);
        sb.append("&");
        sb.append("dev");
        sb.append("=");
        sb.append(0);
        String uri = sb.toString();
        AppMethodBeat.o(161210);
        return uri;
    }

    /**
     * Picks one of three shapes in priority order. A googleAddressTitle becomes a URL-encoded
     * search, geo:0,0?q=<encoded>, and the coordinates are ignored. Otherwise an addressTitle
     * labels the point as it is, geo:0,0?q=31.2,121.4(Bund). Otherwise the uri is just
     * geo:31.2,121.4.
     */
    private static String getGooglePoiUri(MapPoiMarkerModel mapPoiMarkerModel) throws Exception {
        AppMethodBeat.i(161217);
        CtripMapLatLng ctripMapLatLng = mapPoiMarkerModel.getCtripMapLatLng();
        String addressTitle = mapPoiMarkerModel.getAddressTitle();
        String googleAddressTitle = mapPoiMarkerModel.getGoogleAddressTitle();
        if (ctripMapLatLng == null) {
            Exception exception = new Exception("latlng cannot be empty");
            AppMethodBeat.o(161217);
            throw exception;
        }
        // This call runs even when the googleAddressTitle branch will not use its coordinates.
        CtripMapLatLng latLngAdapterTargetMap = MapNavigationUtilV2.latLngAdapterTargetMap(ctripMapLatLng, MapType.GOOGLE);
        double latitude = latLngAdapterTargetMap.getLatitude();
        double longitude = latLngAdapterTargetMap.getLongitude();
        StringBuilder sb = new StringBuilder();
        sb.append("geo:");
        if (!TextUtils.isEmpty(googleAddressTitle)) {
            sb.append("0,0");
            sb.append("?");
            sb.append("q");
            sb.append("=");
            sb.append(MapNavigationUtilV2.URLEncode(googleAddressTitle));
        } else if (!TextUtils.isEmpty(addressTitle)) {
            sb.append("0,0");
            sb.append("?");
            sb.append("q");
            sb.append("=");
            sb.append(latitude);
            sb.append(",");
            sb.append(longitude);
            sb.append("(");
            sb.append(addressTitle);
            sb.append(")");
        } else {
            sb.append(latitude);
            sb.append(",");
            sb.append(longitude);
        }
        String uri = sb.toString();
        AppMethodBeat.o(161217);
        return uri;
    }

    private static String getTencentPoiUri(MapPoiMarkerModel mapPoiMarkerModel) throws Exception {
        AppMethodBeat.i(161213);
        CtripMapLatLng ctripMapLatLng = mapPoiMarkerModel.getCtripMapLatLng();
        String addressTitle = mapPoiMarkerModel.getAddressTitle();
        String content = mapPoiMarkerModel.getContent();
        if (ctripMapLatLng == null || TextUtils.isEmpty(addressTitle)) {
            Exception exception = new Exception("latlng or title cannot be empty");
            AppMethodBeat.o(161213);
            throw exception;
        }
        CtripMapLatLng latLngAdapterTargetMap = MapNavigationUtilV2.latLngAdapterTargetMap(ctripMapLatLng, MapType.TENCENT);
        double latitude = latLngAdapterTargetMap.getLatitude();
        double longitude = latLngAdapterTargetMap.getLongitude();
        StringBuilder sb = new StringBuilder();
        sb.append("qqmap://map/marker?");
        sb.append("marker=");
        sb.append("coord");
        sb.append(":");
        sb.append(latitude);
        sb.append(",");
        sb.append(longitude);
        if (!TextUtils.isEmpty(addressTitle)) {
            sb.append(";");
            sb.append("title");
            sb.append(":");
            sb.append(addressTitle);
        }
        if (!TextUtils.isEmpty(content)) {
            sb.append(";");
            sb.append("addr");
            sb.append(":");
            sb.append(content);
        }
        String uri = sb.toString();
        AppMethodBeat.o(161213);
        return uri;
    }

    static void openBaiduMapPoi(MapPoiMarkerModel mapPoiMarkerModel) {
        AppMethodBeat.i(161175);
        String error = null;
        // Declared outside the try so finally can log whatever uri was built; it stays null when
        // the builder throws.
        String baiduMapPoiUri = null;
        try {
            baiduMapPoiUri = getBaiduMapPoiUri(mapPoiMarkerModel);
            Intent intent = new Intent();
            intent.setData(Uri.parse(baiduMapPoiUri));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context such as
            // an application context; no action or package is set here, unlike the GAODE and
            // GOOGLE launches.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FoundationContextHolder.context.startActivity(intent);
        } catch (Throwable th) {
            // Catching Throwable sends a missing app, an unparsable uri and a builder's validation
            // failure alike to the log instead of to the caller.
            error = th.toString();
        } finally {
            finallyLog("openBaiduMapPoi", baiduMapPoiUri, error);
            AppMethodBeat.o(161175);
        }
    }

    static void openGDMapPoi(MapPoiMarkerModel mapPoiMarkerModel) {
        AppMethodBeat.i(161183);
        String error = null;
        String gDMapPoiUri = null;
        try {
            gDMapPoiUri = getGDMapPoiUri(mapPoiMarkerModel);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(gDMapPoiUri));
            intent.addCategory("android.intent.category.DEFAULT");
            // setPackage limits resolution to that one app; if it is not installed, startActivity
            // throws ActivityNotFoundException and the catch below records it.
            intent.setPackage("com.autonavi.minimap");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FoundationContextHolder.context.startActivity(intent);
        } catch (Throwable th) {
            error = th.toString();
        } finally {
            finallyLog("openGDMapPoi", gDMapPoiUri, error);
            AppMethodBeat.o(161183);
        }
    }

    static void openGoogleMapPoi(MapPoiMarkerModel mapPoiMarkerModel) {
        AppMethodBeat.i(161195);
        String error = null;
        String googlePoiUri = null;
        try {
            googlePoiUri = getGooglePoiUri(mapPoiMarkerModel);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(googlePoiUri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // An explicit component is named, so only that app's maps activity can open; if it is
            // absent, the failure is logged like any other.
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            FoundationContextHolder.context.startActivity(intent);
        } catch (Throwable th) {
            error = th.toString();
        } finally {
            finallyLog("openGoogleMapPoi", googlePoiUri, error);
            AppMethodBeat.o(161195);
        }
    }

    static void openTencentMapPoi(MapPoiMarkerModel mapPoiMarkerModel) {
        AppMethodBeat.i(161186);
        String error = null;
        String tencentPoiUri = null;
        try {
            tencentPoiUri = getTencentPoiUri(mapPoiMarkerModel);
            Intent intent = new Intent();
            // As with the Baidu launch, only the data and the new-task flag are set on this
            // intent.
            intent.setData(Uri.parse(tencentPoiUri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FoundationContextHolder.context.startActivity(intent);
        } catch (Throwable th) {
            error = th.toString();
        } finally {
            finallyLog("openTencentPMapPoi", tencentPoiUri, error);
            AppMethodBeat.o(161186);
        }
    }

    /**
     * Every member is static, so instances hold no state.
     */
    MapPoiMarkerUtil() {
    }
}
