/*
 * Shows a chooser of installed third-party map apps and launches the chosen one with a route or a
 * point of interest. For routes, the chosen app gets a deep-link URI built from the start and end
 * coordinates, the travel mode and the place labels. The singleton holds the most recent context
 * and a list of MapModel entries that is rebuilt before every dialog: the last chosen map, read
 * from shared preferences, goes first, then the other installed apps in a fixed order. The
 * "autonavi" and "tencent" entries are dropped when coordinates fail the region checks. A
 * selection saves its tag back, notifies the caller and writes tracing events, and each route
 * launch logs its URI and error in a finally block.
 */
package ctrip.android.map.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCoordinateType;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.map.CtripMapLatLng;
import ctrip.business.map.CtripLatLng;
import ctrip.android.map.model.MapModel;
import ctrip.android.map.model.MapNavigationModel;
import ctrip.android.map.model.MapPoiMarkerModel;
import ctrip.android.map.model.MapType;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.geo.convert.GeoType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapNavigationUtilV2 {

    /**
     * Floor for the "autonavi" app's PackageManager versionCode; openAutoNaviMap shows a toast and
     * does not launch below 153, which includes an uninstalled app, reported as 0.
     */
    private final static double AUTO_NAVI_SUPPORT_MIN_VERSION_CODE = 153;
    private final static double AUTO_NAVI_SUPPORT_MIN_VERSION_NO = 413;

    /**
     * Travel-mode strings expected from MapNavigationModel.getNavigationType(); each launcher maps
     * them to its own target app's vocabulary, and unknown or empty modes fall back to driving.
     */
    private final static String NAVIGATE_MODE_WALK = "walking";
    private final static String NAVIGATE_MODE_DRIV = "driving";
    private final static String NAVIGATE_MODE_TRANS = "transit";

    public static int NormalNav = 1;
    public static int OverseaNav = 2;
    /**
     * Eager singleton; mContext is static and overwritten by every getInstance call, so dialogs
     * and startActivity calls use whichever context was passed most recently.
     */
    private static MapNavigationUtilV2 instance = new MapNavigationUtilV2();
    private static Context mContext = null;

    private static final String MAP_TAG = "map_type_tag";
    private static final String MAP_CACHE_NAME = "MapNavigationUtil";

    /**
     * Opened when the class loads, so FoundationContextHolder must already hold a context before
     * this class is first touched; the single editor below is shared by every saveSelectMap call.
     */
    private static final SharedPreferences mapCacheSettings = FoundationContextHolder.getContext().getSharedPreferences(MAP_CACHE_NAME,
            Context.MODE_PRIVATE);
    private static final SharedPreferences.Editor mapCacheSettingsEditor = mapCacheSettings.edit();

    /**
     * Rebuilt by initialMapList before each dialog; dialog positions index straight into it, so
     * its order must match the names array from getStrings.
     */
    private ArrayList<MapModel> mMapList = new ArrayList<>();

    /**
     * Tags are both the switch keys for dispatch and the value persisted under MAP_TAG, so
     * changing one invalidates previously saved choices.
     */
    private final static String BAIDU_MAP_TAG = "baidu";
    private final static String AUTONAVI_MAP_TAG = "autonavi";
    private final static String TENCENT_MAP_TAG = "tencent";
    private final static String GOOGLE_MAP_TAG= "google";
    /**
     * Sent as "appid" in every click, cancel and awake tracing event.
     */
    private final static String APP_ID = "99999999";

    /**
     * Labels shown as dialog rows, produced by getStrings from MapModel names.
     */
    private final static String BAIDU_MAP_NAME = "百度地图";
    private final static String AUTONAVI_MAP_NAME = "高德地图";
    private final static String TENCENT_MAP_NAME = "腾讯地图";
    private static final String GOOGLE_MAP_NAME = "Google Maps";

    /**
     * Names handed to OnMapSelectedCallback after a successful route launch; cancel and invalid
     * input pass an empty string instead.
     */
    private final String NAV_GOOGLE_MAP_NAME = "GoogleMap";
    private final String NAV_GAODE_MAP_NAME ="AMap";
    private final String NAV_BAIDU_MAP_NAME="BaiduMap";
    private final String NAV_TENCENT_MAP_NAME="TencentMap";

    private MapNavigationUtilV2(){

    }

    /**
     * Must be called with a live context before popMapNavigationDialog, because that dialog and
     * every route launch use the static mContext stored here.
     */
    public static MapNavigationUtilV2 getInstance(Context context) {
        mContext = context;
        return instance;
    }

    /**
     * Logging runs before the null check so a null model is still traced; autonavi and tencent
     * rows appear only when isShowGDNavigate accepts every valid coordinate in the model.
     */
    public void popMapNavigationDialog(@NonNull final MapNavigationModel navigationModel, @Nullable final OnMapSelectedCallback callback) {
        logNavigateLocation(navigationModel);
        if(navigationModel == null){
            return;
        }
        initialMapList(isShowGDNavigate(navigationModel));
        String[] strings = getStrings();
        // getStrings returns null both for an empty list, after showing a toast, and for a
        // finishing activity, so both cases log the installed-app state and show no dialog.
        if (strings == null || strings.length == 0) {
            logNavigateLocationEmptyOption();
            return;
        }
        // The click handler reads the mMapList field at click time, so it indexes whichever list
        // was built last.
        CtripAlertDialog.showAlert(mContext, null, strings, null, new CtripAlertDialog.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int position) {
                LogUtil.d("onItemSelected message");
                // Positions at or past the list size are treated as cancel; they log a cancel
                // event and give the callback an empty name.
                if (position < mMapList.size()) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("system", "android");
                    params.put("appid", APP_ID);
                    MapModel selectedModel = mMapList.get(position);
                    CtripMapLatLng fromLatlng = navigationModel.getFromCoordinate();
                    CtripMapLatLng toLatlng = navigationModel.getToCoordinate();
                    String fromWhere = navigationModel.getFromWhere();
                    String toWhere = navigationModel.getToWhere();
                    String navigateMode = navigationModel.getNavigationType();
                    boolean isNavigateFromUserLocation = navigationModel.isNavigateFromUserLocation();
                    String fromGoogleAddressTitle = navigationModel.getFromGoogleAddressTitle();
                    String toGoogleAddressTitle = navigationModel.getToGoogleAddressTitle();

                    // A start coordinate is required unless navigation starts from the user's
                    // location; the destination is always required. On failure the user gets a
                    // toast, the click is traced with an error and the callback receives "".
                    if ((fromLatlng == null && !isNavigateFromUserLocation) || toLatlng == null) {
                        CommonUtil.showToast("导航信息获取失败，暂时无法导航");
                        logNavigateLocationError("onItemSelected", "params is null");
                        params.put("errorMsg", "params error");
                        UBTLogUtil.logTrace("c_thirdmap_map_click", params);
                        if (callback != null) {
                            callback.selectedMapCallback("");
                        }
                        return;
                    }
                    // Each branch traces the click, launches, saves the tag and reports the name.
                    // The open methods catch their own failures, so the tag is saved and the
                    // callback fires even when the launch fails.
                    switch (selectedModel.getTag()) {
                        case BAIDU_MAP_TAG:
                            params.put("maptype", "Baidu");
                            UBTLogUtil.logTrace("c_thirdmap_map_click", params);
                            openBaiduMap(fromLatlng, toLatlng, fromWhere, toWhere, navigateMode, isNavigateFromUserLocation);
                            saveSelectMap(selectedModel.getTag());
                            if (callback != null) {
                                callback.selectedMapCallback(NAV_BAIDU_MAP_NAME);
                            }
                            break;
                        case AUTONAVI_MAP_TAG:
                            params.put("maptype", "Gaode");
                            UBTLogUtil.logTrace("c_thirdmap_map_click", params);
                            openAutoNaviMap(fromLatlng, toLatlng, fromWhere, toWhere, navigateMode, isNavigateFromUserLocation);
                            saveSelectMap(selectedModel.getTag());
                            if (callback != null) {
                                callback.selectedMapCallback(NAV_GAODE_MAP_NAME);
                            }
                            break;
                        case TENCENT_MAP_TAG:
                            params.put("maptype", "Tencent");
                            UBTLogUtil.logTrace("c_thirdmap_map_click", params);
                            openTenCentGuideMap(fromLatlng, toLatlng, fromWhere, toWhere, navigateMode, isNavigateFromUserLocation);
                            saveSelectMap(selectedModel.getTag());
                            if (callback != null) {
                                callback.selectedMapCallback(NAV_TENCENT_MAP_NAME);
                            }
                            break;
                        case GOOGLE_MAP_TAG:
                            params.put("maptype", "Google");
                            UBTLogUtil.logTrace("c_thirdmap_map_click", params);
                            // The "google" choice needs confirmation first; only the positive
                            // button launches, saves and reports, so the callback stays silent
                            // until then.
                            new GoogleMapTipsDialog(mContext, new GoogleMapTipsDialog.DialogClickCallback() {
                                @Override
                                public void onPositiveBtnClick() {
                                    openGoogleMap(fromLatlng, toLatlng, fromWhere, toWhere, navigateMode, isNavigateFromUserLocation,fromGoogleAddressTitle,toGoogleAddressTitle);
                                    saveSelectMap(selectedModel.getTag());
                                    if (callback != null) {
                                        callback.selectedMapCallback(NAV_GOOGLE_MAP_NAME);
                                    }
                                }

                                @Override
                                public void onNegtiveBtnClick() {
                                    // Declining reopens the whole chooser with the same model and
                                    // callback, which rebuilds mMapList and traces the location
                                    // again.
                                    popMapNavigationDialog(navigationModel, callback);
                                }
                            }).show();

                            break;
                        default:
                            break;

                    }

                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("system", "android");
                    params.put("appid", APP_ID);
                    UBTLogUtil.logTrace("c_thirdmap_cancel_click", params);
                    if (callback != null) {
                        callback.selectedMapCallback("");
                    }
                }
            }
        });
        // Runs right after the dialog is shown, not after a choice, and records which apps were
        // offered as a comma list; for example, a list of baidu then google gives "Baidu,Google".
        Map<String, Object> params = new HashMap<>();
        params.put("system", "android");
        params.put("appid", APP_ID);
        StringBuilder mapType = new StringBuilder();
        if (!mMapList.isEmpty()) {
            for (MapModel mapModel : mMapList) {
                // The separator is added only when something was appended earlier, so no leading
                // comma appears.
                if (!StringUtil.isEmpty(mapType.toString())) {
                    mapType.append(",");
                }
                switch (mapModel.getTag()) {
                    case GOOGLE_MAP_TAG:
                        mapType.append("Google");
                        break;
                    case AUTONAVI_MAP_TAG:
                        mapType.append("Gaode");
                        break;
                    case BAIDU_MAP_TAG:
                        mapType.append("Baidu");
                        break;
                    case TENCENT_MAP_TAG:
                        mapType.append("Tencent");
                        break;
                }
            }
        }
        params.put("maptype", mapType.toString());
        UBTLogUtil.logTrace("o_map_awake", params);
    }

    /**
     * Uses the passed context for the dialog itself, while getStrings still checks the static
     * mContext for a finishing activity.
     */
    public void popMapPoiMarkerDialog(Context context, final MapPoiMarkerModel poiDisplayModel, final OnMapSelectedListener listener) {
        logOpenMapPoiParams(poiDisplayModel);
        if(poiDisplayModel == null){
            return;
        }
        if(context == null){
            return;
        }
        // A single POI coordinate decides the autonavi and tencent rows; a null coordinate counts
        // as not hidden, so those rows can appear.
        initialMapList(!isHideGDByLatLng(poiDisplayModel.getCtripMapLatLng()));
        String[] strings = getStrings();
        if (strings == null || strings.length == 0) {
            logNavigateLocationEmptyOption();
            return;
        }
        CtripAlertDialog.showAlert(context, null, strings, null, new CtripAlertDialog.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int position) {
                if (position < mMapList.size()) {
                    MapModel selectedModel = mMapList.get(position);
                    String mapTag = selectedModel.getTag();
                    Map<String, Object> params = new HashMap<>();
                    params.put("mapTag", mapTag);
                    params.put("logFrom", "PoiMarker");
                    // Click tracing here uses "mapTag" and "logFrom" keys rather than the
                    // "maptype" labels used by the navigation dialog.
                    UBTLogUtil.logTrace("c_thirdmap_map_click", params);
                    // Launching is delegated to MapPoiMarkerUtil; the listener receives the raw
                    // tag such as "baidu" rather than the NAV_* names.
                    switch (mapTag) {
                        case BAIDU_MAP_TAG:
                            MapPoiMarkerUtil.openBaiduMapPoi(poiDisplayModel);
                            saveSelectMap(mapTag);
                            if (listener != null) {
                                listener.onMapSelected(new MapSelectedModel(mapTag));
                            }
                            break;
                        case AUTONAVI_MAP_TAG:
                            MapPoiMarkerUtil.openGDMapPoi(poiDisplayModel);
                            saveSelectMap(selectedModel.getTag());
                            if (listener != null) {
                                listener.onMapSelected(new MapSelectedModel(mapTag));
                            }
                            break;
                        case TENCENT_MAP_TAG:
                            MapPoiMarkerUtil.openTencentMapPoi(poiDisplayModel);
                            saveSelectMap(selectedModel.getTag());
                            if (listener != null) {
                                listener.onMapSelected(new MapSelectedModel(mapTag));
                            }
                            break;
                        case GOOGLE_MAP_TAG:
                            new GoogleMapTipsDialog(context, new GoogleMapTipsDialog.DialogClickCallback() {
                                @Override
                                public void onPositiveBtnClick() {
                                    MapPoiMarkerUtil.openGoogleMapPoi(poiDisplayModel);
                                    saveSelectMap(mapTag);
                                    if (listener != null) {
                                        listener.onMapSelected(new MapSelectedModel(mapTag));
                                    }
                                }

                                // Declining the confirmation does nothing: the chooser is not
                                // reopened and the listener is not called.
                                @Override
                                public void onNegtiveBtnClick() {

                                }
                            }).show();
                            break;
                        default:
                            break;

                    }

                } else {
                    // The cancel path marks its trace with "poicancel" and hands the listener a
                    // MapSelectedModel with an empty name.
                    Map<String, Object> params = new HashMap<>();
                    params.put("system", "android");
                    params.put("appid", APP_ID);
                    params.put("logFrom", "poicancel");
                    UBTLogUtil.logTrace("c_thirdmap_cancel_click", params);
                    if (listener != null) {
                        listener.onMapSelected(new MapSelectedModel(""));
                    }
                }
            }
        });
    }


    /**
     * Builds an intent-syntax URI for the "baidu" app. From the user's location only a destination
     * is sent. Otherwise, coordinates of different types are both converted to WGS84 first, and
     * coord_type follows the destination's type after that step.
     */
    private void openBaiduMap(CtripMapLatLng from, CtripMapLatLng to, String fromWhere, String toWhere, String navigateMode, boolean isNavigateFromUserLocation) {
        String url = null;
        String tipsMessage = null;
        try {
            String cooType;
            double fromLatitude = 0;
            double fromLongitude = 0;
            double toLatitude;
            double toLongitude;
            if (isNavigateFromUserLocation) {
                cooType = getBaiduCooType(to.getCoordinateType());
                toLatitude = to.getLatitude();
                toLongitude = to.getLongitude();

            } else {
                CtripMapLatLng fromWGS84;
                CtripMapLatLng toWGS84;
                // Same-type pairs pass through unconverted; for example, two BD09 points keep
                // their values and produce coord_type=bd09ll.
                if (from.getCoordinateType() != to.getCoordinateType()) {
                    fromWGS84 = CTNavigationAdapterMapUtil.convertLatLngToWGS84(from);
                    toWGS84 = CTNavigationAdapterMapUtil.convertLatLngToWGS84(to);
                } else {
                    fromWGS84 = from;
                    toWGS84 = to;
                }
                cooType = getBaiduCooType(toWGS84.getCoordinateType());
                fromLatitude = fromWGS84.getLatitude();
                fromLongitude = fromWGS84.getLongitude();
                toLatitude = toWGS84.getLatitude();
                toLongitude = toWGS84.getLongitude();
            }
            StringBuffer sb = new StringBuffer(); //构造获取数据格式StringBuffer   
            sb.append("intent://map/direction?");
            // Empty start labels are replaced by the default start-point text; the destination
            // gets the default end-point text further down.
            fromWhere = TextUtils.isEmpty(fromWhere) ? "起点" : fromWhere;
            if (isNavigateFromUserLocation) {
                sb.append("destination=");
            } else {
                sb.append("origin=latlng:");
                // Coordinates are written latitude first, as "lat,lng", with Java's default double
                // formatting.
                sb.append("" + fromLatitude + "," + fromLongitude + "");
                sb.append("|" + "name:" + fromWhere);
                sb.append("&destination=");
            }

            sb.append("latlng:");
            sb.append("" + toLatitude + "," + toLongitude + "");
            if (!TextUtils.isEmpty(toWhere)) {
                sb.append("|" + "name:" + toWhere);
            } else {
                sb.append("|" + "name:" + "终点");
            }

            // A non-empty mode is passed through verbatim, for example "walking", since this app
            // accepts the same mode words; empty falls back to driving.
            sb.append(String.format("&mode=%s", !TextUtils.isEmpty(navigateMode) ? navigateMode : NAVIGATE_MODE_DRIV));

            // getBaiduCooType always returns one of three codes, with gcj02 as its fallback, so
            // coord_type is always present in the URI.
            if (!StringUtil.emptyOrNull(cooType)) {
                sb.append("&coord_type=" + cooType);
            } else {
                sb.append("&coord_type=gcj02");
            }
            // The #Intent;...;end suffix carries the scheme and package, which Intent.getIntent
            // turns into an intent aimed at that app.
            sb.append("&src=ctrip|ctripWiress#Intent;")
                    .append("scheme=bdapp;package=com.baidu.BaiduMap;end");

            url = sb.toString();
            LogUtil.d("baidu intentUri" + url);
            Intent intent = Intent.getIntent(url);
            // NEW_TASK lets startActivity work when mContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Throwable e) {
            LogUtil.e(e.getMessage());
            tipsMessage = e.toString();
            logNavigateLocationError("baidu", tipsMessage);
            CommonUtil.showToast(FoundationContextHolder.context.getString(2131887471));
        } finally {
            logOpenMapUri("baidu", url, tipsMessage);
        }
    }

    private void openAutoNaviMap(CtripMapLatLng from, CtripMapLatLng to, String fromWhere, String toWhere, String navigateMode, boolean isNavigateFromUserLocation) {
        String url = null;
        String tipsMessage = null;
        try {
            MapType mapType = MapType.GAODE;
            CtripMapLatLng fromBD09 = latLngAdapterTargetMap(from, mapType);
            CtripMapLatLng toBD09 = latLngAdapterTargetMap(to, mapType);

            // This early return shows no toast; the finally block still logs "params error" with a
            // null URL.
            if ((fromBD09 == null && !isNavigateFromUserLocation) || toBD09 == null) {
                tipsMessage = "params error";
                return;
            }

            // getVersionCode returns 0 when the package is absent, so an uninstalled app also
            // lands on the toast branch.
            double versionNo = getVersionCode("com.autonavi.minimap");
            LogUtil.d("versionNo:" + versionNo);
            if (versionNo < AUTO_NAVI_SUPPORT_MIN_VERSION_CODE) {
                CommonUtil.showToast(FoundationContextHolder.context.getString(2131887471));
                return;
            }

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("androidamap://route");
            stringBuffer.append("?sourceApplication=ctrip");
            // Start latitude, longitude and name are sent only for an explicit start; otherwise
            // the URI has only destination fields.
            if (!isNavigateFromUserLocation && fromBD09 != null) {
                stringBuffer.append("&slat=" + fromBD09.getLatitude() + "&slon=" + fromBD09.getLongitude());
                fromWhere = TextUtils.isEmpty(fromWhere) ? "起点" : fromWhere;
                // Uri.encode percent-escapes the labels so non-ASCII place names survive in the
                // query.
                stringBuffer.append("&sname=" + Uri.encode(fromWhere));
            }
            stringBuffer.append("&dlat=" + toBD09.getLatitude() + "&dlon=" + toBD09.getLongitude());
            toWhere = TextUtils.isEmpty(toWhere) ? "终点" : toWhere;
            stringBuffer.append("&dname=" + Uri.encode(toWhere));
            stringBuffer.append("&dev=0" + "&m=0");

            // Route type defaults to 2 (driving, empty or unknown), becomes 1 for transit and 4
            // for walking, compared case-insensitively; for example, "WALKING" gives t=4.
            int type = 2;
            if (!TextUtils.isEmpty(navigateMode)) {
                if (NAVIGATE_MODE_TRANS.equalsIgnoreCase(navigateMode)) {
                    type = 1;
                } else if (NAVIGATE_MODE_WALK.equalsIgnoreCase(navigateMode)) {
                    type = 4;
                }
            }
            stringBuffer.append("&t=" + type);
            url = stringBuffer.toString();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory("android.intent.category.DEFAULT");
            // Setting the package confines resolution to this one app; if it cannot handle the
            // route, startActivity throws and the catch shows the toast.
            intent.setPackage("com.autonavi.minimap");
            mContext.startActivity(intent);

        } catch (Throwable e) {
            LogUtil.e("start auto naviMap exception:" + e);
            tipsMessage = e.toString();
            logNavigateLocationError("autonavi", tipsMessage);
            CommonUtil.showToast(FoundationContextHolder.context.getString(2131887471));
        } finally {
            logOpenMapUri("autonavi", url, tipsMessage);
        }
    }

    /**
     * Launches the "google" app with a maps.google.com directions URL. Address titles, when given,
     * replace coordinates for either end.
     */
    private void openGoogleMap(CtripMapLatLng from, CtripMapLatLng to, String fromWhere, String toWhere, String navigateMode, boolean isNavigateFromUserLocation,
                               String fromGoogleAddressTitle, String toGoogleAddressTitle) {
        String url = null;
        String tipsMessage = null;
        try {
            MapType mapType = MapType.GOOGLE;
            CtripMapLatLng fromAdaptLatLng = latLngAdapterTargetMap(from, mapType);
            CtripMapLatLng toAdaptLatLng = latLngAdapterTargetMap(to, mapType);

            // Returns without a toast when conversion yields null; finally logs "params error".
            if ((fromAdaptLatLng == null && !isNavigateFromUserLocation) || toAdaptLatLng == null) {
                tipsMessage = "params error";
                return;
            }
            StringBuffer sb = new StringBuffer();
            sb.append("http://maps.google.com/maps?");
            String daddrUrl;
            // With no title, the destination is written as "lat,lng" from the converted point; a
            // title is URL-encoded instead.
            if (TextUtils.isEmpty(toGoogleAddressTitle)) {
                daddrUrl = "daddr="
                        + toAdaptLatLng.getLatitude()
                        + ","
                        + toAdaptLatLng.getLongitude();
            } else {
                daddrUrl = "daddr=" + URLEncode(toGoogleAddressTitle);
            }

            // From the user's location only daddr is sent, with no saddr.
            if (isNavigateFromUserLocation) {
                sb.append(daddrUrl);
            } else {
                String saddrUrl = TextUtils.isEmpty(fromGoogleAddressTitle) ?
                        "saddr=" + fromAdaptLatLng.getLatitude() + "," + fromAdaptLatLng.getLongitude() :
                        "saddr=" + URLEncode(fromGoogleAddressTitle);
                sb.append(saddrUrl)
                        .append("&" + daddrUrl);
            }
            // dirflg takes d, r or w from convertGoogleNavigationMode, which defaults to d.
            sb.append(String.format("&dirflg=%s", convertGoogleNavigationMode(navigateMode)));
            url = sb.toString();
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(0);
            // An explicit component targets the maps activity directly; if that activity is
            // absent, startActivity throws and the catch shows the generic toast.
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            mContext.startActivity(intent);
        } catch (Throwable e) {
            LogUtil.e("start google map exception:" + e);
            tipsMessage = e.toString();
            logNavigateLocationError("google", tipsMessage);
            CommonUtil.showToast(FoundationContextHolder.context.getString(2131887471));
        } finally {
            logOpenMapUri("google", url, tipsMessage);
        }

    }

    /**
     * Null or empty input is returned unchanged. Otherwise this is form encoding, where spaces
     * become '+', so "Main St" becomes "Main+St". UTF-8 is a charset every Java runtime must
     * support.
     */
    static String URLEncode(String content) {
        if (TextUtils.isEmpty(content))
            return content;
        try {
            return URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive: "transit" gives "r", "walking" gives "w", and anything
     * else, including null or "Walking", gives "d".
     */
    public static String convertGoogleNavigationMode(String navigationMode) {
        String mode = "d";
        if (NAVIGATE_MODE_DRIV.equals(navigationMode)) {
            mode = "d";
        } else if (NAVIGATE_MODE_TRANS.equals(navigationMode)) {
            mode = "r";
        } else if (NAVIGATE_MODE_WALK.equals(navigationMode)) {
            mode = "w";
        }
        return mode;
    }

    private void openTenCentGuideMap(CtripMapLatLng from, CtripMapLatLng to, String fromWhere, String toWhere, String navigateMode, boolean isNavigateFromUserLocation) {
        String url = null;
        String tipsMessage = null;
        try {
            MapType mapType = MapType.TENCENT;
            CtripMapLatLng adaptFrom = latLngAdapterTargetMap(from, mapType);
            CtripMapLatLng adaptTo = latLngAdapterTargetMap(to, mapType);
            if ((adaptFrom == null && !isNavigateFromUserLocation)
                    || adaptTo == null) {
                tipsMessage = "params error";
                return;
            }
            // adaptTo is non-null past the check above, so the zero fallbacks can only apply to
            // the start.
            double fromLatitude = adaptFrom != null ? adaptFrom.getLatitude() : 0;
            double fromLongitude = adaptFrom != null ? adaptFrom.getLongitude() : 0;
            double toLatitude = adaptTo != null ? adaptTo.getLatitude() : 0;
            double toLongitude = adaptTo != null ? adaptTo.getLongitude() : 0;

            String _fromCoodr = fromLatitude + "," + fromLongitude;
            // The start becomes "CurrentLocation" when navigating from the user's location, and
            // also when the converted start is exactly 0,0.
            if (!isNavigateFromUserLocation) {
                if (0.0 == fromLatitude && 0.0 == fromLongitude) {//当前位置的经纬度
                    _fromCoodr = "CurrentLocation";
                }
            } else {
                _fromCoodr = "CurrentLocation";
            }
            // Missing labels are sent as empty values, unlike the other launchers, which
            // substitute default start and end text.
            url = "qqmap://map/routeplan?type=" + convertTenCentNavigationMode(navigateMode)
                    + "&from=" + (TextUtils.isEmpty(fromWhere) ? "" : Uri.encode(fromWhere))
                    + "&fromcoord=" + _fromCoodr
                    + "&to=" + (TextUtils.isEmpty(toWhere) ? "" : Uri.encode(toWhere))
                    + "&tocoord=" + toLatitude + "," + toLongitude;

            // This intent has only data and no package, so any activity handling the qqmap scheme
            // may resolve it.
            Intent intnet = new Intent();
            intnet.setData(Uri.parse(url));

            mContext.startActivity(intnet);

        } catch (Exception e) {
            e.printStackTrace();
            tipsMessage = e.toString();
            logNavigateLocationError("tencent", tipsMessage);
        } finally {
            logOpenMapUri("tencent", url, tipsMessage);
        }
    }

    /**
     * Exact, case-sensitive mapping: "transit" gives "bus", "walking" gives "walk", and anything
     * else gives "drive".
     */
    public static String convertTenCentNavigationMode(String navigationMode) {
        String mode = "drive";
        if (NAVIGATE_MODE_DRIV.equals(navigationMode)) {
            mode = "drive";
        } else if (NAVIGATE_MODE_TRANS.equals(navigationMode)) {
            mode = "bus";
        } else if (NAVIGATE_MODE_WALK.equals(navigationMode)) {
            mode = "walk";
        }
        return mode;
    }

    /**
     * Returns null if either string is empty.
     */
    private CtripMapLatLng parseLatlngFromStr(String latitude, String longitude, String coordinateType) {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return null;
        }
        CtripMapLatLng latLng = new CtripMapLatLng();
        try {
            // An unparsable number is only printed, so the object is still returned with whatever
            // default coordinates CtripMapLatLng starts with.
            latLng.setLatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Type names match case-insensitively; "bd09ll" is accepted as BD09, and unrecognised or
        // null names become UNKNOWN.
        if ("BD09".equalsIgnoreCase(coordinateType) || "bd09ll".equalsIgnoreCase(coordinateType)) {
            latLng.setCoordinateType(GeoType.BD09);
        } else if ("WGS84".equalsIgnoreCase(coordinateType)) {
            latLng.setCoordinateType(GeoType.WGS84);
        } else if ("GCJ02".equalsIgnoreCase(coordinateType)) {
            latLng.setCoordinateType(GeoType.GCJ02);
        } else {
            latLng.setCoordinateType(GeoType.UNKNOWN);
        }
        return latLng;
    }

    /**
     * Adds at most one entry, the saved tag's app, and only if that app is installed. The tencent
     * and autonavi entries also need isShowGDTx. The saved tag is returned, or "" when nothing was
     * saved.
     */
    private String addLastMapToTop(boolean isShowGDTx) {
        String localTag = mapCacheSettings.getString(MAP_TAG, "");

        if (!StringUtil.emptyOrNull(localTag)) {
            if (localTag.equals(TENCENT_MAP_TAG) && isShowGDTx && DeviceUtil.isAppInstalled(FoundationContextHolder.context, "com.tencent.map")) {
                MapModel tecentMapModel = new MapModel();
                tecentMapModel.setName(TENCENT_MAP_NAME);
                tecentMapModel.setTag(TENCENT_MAP_TAG);
                mMapList.add(tecentMapModel);
            }

            // The tencent check above is a separate if, but since tags are distinct at most one
            // branch can add an entry.
            if (localTag.equals(BAIDU_MAP_TAG)) {
                if (DeviceUtil.isAppInstalled(FoundationContextHolder.context, "com.baidu.BaiduMap")) {
                    MapModel baiduMapModel = new MapModel();
                    baiduMapModel.setName(BAIDU_MAP_NAME);
                    baiduMapModel.setTag(BAIDU_MAP_TAG);
                    mMapList.add(baiduMapModel);
                }
            } else if (localTag.equals(AUTONAVI_MAP_TAG)) {
                if (isShowGDTx && DeviceUtil.isAppInstalled(FoundationContextHolder.context, "com.autonavi.minimap")) {
                    MapModel autoNaviMapModel = new MapModel();
                    autoNaviMapModel.setName(AUTONAVI_MAP_NAME);
                    autoNaviMapModel.setTag(AUTONAVI_MAP_TAG);
                    mMapList.add(autoNaviMapModel);
                }
            } else if (localTag.equals(GOOGLE_MAP_TAG)) {
                if (DeviceUtil.isAppInstalled(FoundationContextHolder.context, "com.google.android.apps.maps")) {
                    MapModel googleModel = new MapModel();
                    googleModel.setName(GOOGLE_MAP_NAME);
                    googleModel.setTag(GOOGLE_MAP_TAG);
                    mMapList.add(googleModel);
                }
            }
        }
        return localTag;
    }

    /**
     * Builds the final order: the saved app first, then tencent, autonavi, baidu and google,
     * skipping the saved tag so nothing appears twice. For example, with all four installed,
     * isShowGDTx true and "baidu" saved, the list is baidu, tencent, autonavi, google.
     */
    private void initialMapList(boolean isShowGDTx) {
        // A fresh list replaces the old one rather than clearing it.
        mMapList = new ArrayList<>();
        String localTag = addLastMapToTop(isShowGDTx);
        if (localTag == null) {
            return;
        }

        // With isShowGDTx false, neither tencent nor autonavi is offered, even when one is the
        // saved choice; for example, saved "autonavi" with all apps installed gives baidu, google.
        if (isShowGDTx && DeviceUtil.isAppInstalled(FoundationContextHolder.context, "com.tencent.map")) {
            if (!localTag.equals(TENCENT_MAP_TAG)) {
                MapModel tecentMapModel = new MapModel();
                tecentMapModel.setName(TENCENT_MAP_NAME);
                tecentMapModel.setTag(TENCENT_MAP_TAG);
                mMapList.add(tecentMapModel);
            }
        }

        if (isShowGDTx && DeviceUtil.isAppInstalled(FoundationContextHolder.context, "com.autonavi.minimap")) {
            if (!localTag.equals(AUTONAVI_MAP_TAG)) {
                MapModel autoNaviMapModel = new MapModel();
                autoNaviMapModel.setName(AUTONAVI_MAP_NAME);
                autoNaviMapModel.setTag(AUTONAVI_MAP_TAG);
                mMapList.add(autoNaviMapModel);
            }
        }

        if (DeviceUtil.isAppInstalled(FoundationContextHolder.context, "com.baidu.BaiduMap")) {
            if (!localTag.equals(BAIDU_MAP_TAG)) {
                MapModel baiduMapModel = new MapModel();
                baiduMapModel.setName(BAIDU_MAP_NAME);
                baiduMapModel.setTag(BAIDU_MAP_TAG);
                mMapList.add(baiduMapModel);
            }
        }

        if (DeviceUtil.isAppInstalled(FoundationContextHolder.context, "com.google.android.apps.maps")) {
            if (!localTag.equals(GOOGLE_MAP_TAG)) {
                MapModel googleMapModel = new MapModel();
                googleMapModel.setName(GOOGLE_MAP_NAME);
                googleMapModel.setTag(GOOGLE_MAP_TAG);
                mMapList.add(googleMapModel);
            }
        }
    }

    private
    @Nullable
    String[] getStrings() {
        // The empty-list toast uses a string resource and is the only user feedback when no
        // supported app is installed.
        if (mMapList.size() == 0) {
            CommonUtil.showToast(FoundationContextHolder.context.getString(2131887591));
            return null;
        }
        String[] strings = new String[mMapList.size()];
        int index = 0;
        // Names are copied in list order, so array index i always matches mMapList.get(i) in the
        // click handlers.
        for (MapModel mapModel : mMapList) {
            strings[index] = mapModel.getName();
            index++;
        }
        // Returns null for a finishing activity so no dialog is attached to it; this case shows no
        // toast.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return null;
        }
        return strings;
    }

    /**
     * 获取app version name
     */
    private double getVeisonName(Context context, String packages) {
        // The version name has its dots removed and is parsed as a number, so "4.1.3" becomes 413.
        // A missing package gives an empty name and 0.
        PackageManager pm = context.getPackageManager();
        String veisonName = "";
        try {
            veisonName = pm.getPackageInfo(packages, 0).versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        // A version name containing non-digit characters, such as a suffix, makes
        // Double.parseDouble throw NumberFormatException to the caller.
        return !TextUtils.isEmpty(veisonName) ? Double.parseDouble(veisonName.replace(".", "")) : 0;
    }

    /**
     * 获取app version code
     */
    private int getVersionCode(String pageName) {
        // Uses the holder's context rather than mContext; a package that is not installed is only
        // printed and reported as 0.
        PackageManager pm = FoundationContextHolder.context.getPackageManager();
        int versionCode = 0;
        try {
            versionCode = pm.getPackageInfo(pageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return versionCode;
    }


    /**
     * GCJ02 gives "gcj02", BD09 gives "bd09ll", WGS84 gives "wgs84", and UNKNOWN, null or any
     * other type falls back to "gcj02".
     */
    static String getBaiduCooType(GeoType geoType) {
        String coType = "gcj02";
        if (geoType == GeoType.GCJ02)
            coType = "gcj02";
        else if (geoType == GeoType.BD09)
            coType = "bd09ll";
        else if (geoType == GeoType.WGS84)
            coType = "wgs84";
        return coType;
    }

    /**
     * commit writes synchronously, so the next initialMapList call sees this tag as the first
     * entry.
     */
    private void saveSelectMap(String mapTag) {
        mapCacheSettingsEditor.putString(MAP_TAG, mapTag);
        mapCacheSettingsEditor.commit();
    }

    /**
     * Checks that the needed coordinates exist and returns early with a dev-only toast if not. It
     * then converts the start into the destination's coordinate system, records the matching
     * CtripLatLng type, and stores the mutated model in mMapNavigationModel.
     */
    @Deprecated
    private void checkNavigationModel(@NonNull MapNavigationModel navigationModel) {
        if (navigationModel.isNavigateFromUserLocation()) {
            if (navigationModel.getToCoordinate() == null) {
                if (ctrip.android.basebusiness.env.Package.isDEVPackage()) {
                    Toast.makeText(FoundationContextHolder.context, "coordinate is empty!", Toast.LENGTH_LONG).show();
                }
                return;
            }
        } else {
            if (navigationModel.getFromCoordinate() == null || navigationModel.getToCoordinate() == null) {
                if (ctrip.android.basebusiness.env.Package.isDEVPackage()) {
                    Toast.makeText(FoundationContextHolder.context, "coordinate is empty!", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
        CtripLatLng.CTLatLngType type = null;
        CtripMapLatLng fromCoordinate = null;
        // From the user's location, fromCoordinate stays null and is written back as null at the
        // end.
        if (!navigationModel.isNavigateFromUserLocation()) {
            fromCoordinate = navigationModel.getFromCoordinate();
        }
        // The CTCoordinate2D constructor takes longitude before latitude.
        CTCoordinate2D toCoordinate2D = new CTCoordinate2D(navigationModel.getToCoordinate().getLongitude(),
                navigationModel.getToCoordinate().getLatitude());
        switch (navigationModel.getToCoordinate().getCoordinateType()) {
            case WGS84:
                toCoordinate2D.setCoordinateType(CTCoordinateType.WGS84);
                type = CtripLatLng.CTLatLngType.GPS;
                if (fromCoordinate != null) {
                    fromCoordinate.convertWGS84LatLng();
                }
                break;
            case GCJ02:
                toCoordinate2D.setCoordinateType(CTCoordinateType.GCJ02);
                type = CtripLatLng.CTLatLngType.COMMON;
                if (fromCoordinate != null) {
                    fromCoordinate.convertGCJ02LatLng();
                }
                break;
            case BD09:
                type = CtripLatLng.CTLatLngType.BAIDU;
                if (fromCoordinate != null) {
                    // convertBD02LatLng returns a new LatLng instead of changing the object, so
                    // its values and the BD09 type are written back by hand.
                    LatLng ll = fromCoordinate.convertBD02LatLng();
                    fromCoordinate.setLatLng(ll.latitude, ll.longitude);
                    fromCoordinate.setCoordinateType(GeoType.BD09);
                }
                // 继续执行 default，终点坐标类型置为 UNKNOWN
            default:
                // BD09 falls through to this case, so BD09 and unknown destinations both end with
                // an UNKNOWN destination type. In the unknown case type stays null.
                toCoordinate2D.setCoordinateType(CTCoordinateType.UNKNOWN);
                break;

        }

        // Only GCJ02 destinations are tested for Taiwan or overseas positions, and the result only
        // raises a dev-build toast; nothing is altered.
        if (toCoordinate2D.getCoordinateType() == CTCoordinateType.GCJ02) {
            boolean isHKTW = CTLocationUtil.isTaiwanLocation(toCoordinate2D);
            boolean isOver = CTLocationUtil.isOverseaLocation(toCoordinate2D);
            if (isHKTW || isOver) {
                if (ctrip.android.basebusiness.env.Package.isDEVPackage()) {
                    Toast.makeText(FoundationContextHolder.context, "coordinateType is illegal!", Toast.LENGTH_LONG).show();
                }
            }
        }
        // The caller's model is changed in place, since the field refers to the same object.
        mMapNavigationModel = navigationModel;
        mMapNavigationModel.setFromCoordinate(fromCoordinate);
        mMapNavigationModel.setCoordinateType(type);
    }

    /**
     * Written only by checkNavigationModel in the shown code.
     */
    private MapNavigationModel mMapNavigationModel;

    private Bundle mCoordsData;

    /**
     * Passed to OnMapSelectedListener: mapName holds the raw tag, such as "baidu", or "" on
     * cancel.
     */
    public static class MapSelectedModel {
        public String mapName;

        public MapSelectedModel(String mapName) {
            this.mapName = mapName;
        }
    }

    /**
     * Used by popMapPoiMarkerDialog; it is not called when the "google" confirmation is declined.
     */
    public interface OnMapSelectedListener {
        /**
         * 地图被选中的回调
         *
         * @param mapSelectedModel 被选中的地图信息
         */
        void onMapSelected(MapSelectedModel mapSelectedModel);
    }


    /**
     * Used by popMapNavigationDialog: it receives one of the NAV_* names on a choice, or "" on
     * cancel or invalid coordinates.
     */
    public static interface OnMapSelectedCallback {
        /**
         * 地图被选中的回调
         *
         * @param mapName 被选中的地图名称
         */
        void selectedMapCallback(String mapName);
    }


    /**
     * 判断该坐标是否需要隐藏高德地图
     * <p>
     * 台湾坐标隐藏；GCJ02 坐标可见；其他坐标在海外时隐藏
     */
    private static boolean isHideGDByLatLng(CtripMapLatLng ctripMapLatLng) {
        // A null coordinate is treated as not hidden.
        if (ctripMapLatLng == null) return false;
        // A Taiwan position hides the entries regardless of coordinate type, so this check runs
        // before the GCJ02 shortcut.
        CTCoordinate2D coordinate2D = CTNavigationAdapterMapUtil.createCTCoordinate2DFromCtripMapLatLng(ctripMapLatLng);
        if (CTLocationUtil.isTaiwanLocation(coordinate2D)) {
            return true;
        }

        // For types other than GCJ02, the overseas test alone decides; for example, a WGS84 point
        // abroad is hidden, while a GCJ02 point anywhere outside Taiwan stays visible.
        GeoType geoType = ctripMapLatLng.getCoordinateType();
        // gcj-02 判定 直接可见
        if (geoType == GeoType.GCJ02) {
            return false;
        }

        // 判定是否国外
        return CTLocationUtil.isOverseaLocation(coordinate2D);
    }


    /**
     * 判断起点终点的有效坐标是否都可显示高德地图
     */
    public static boolean isShowGDNavigate(CtripMapLatLng fromLatLng, CtripMapLatLng toLatLng, boolean isNavigateFromUserLocation) {
        // Only valid coordinates are checked, and the start only when it is explicit. One hidden
        // coordinate makes the result false, while having no valid coordinates at all makes it
        // true.
        List<CtripMapLatLng> validLatlngList = new ArrayList();
        if (!isNavigateFromUserLocation && isValidCoordinate(fromLatLng)) {
            validLatlngList.add(fromLatLng);
        }
        if (isValidCoordinate(toLatLng)) {
            validLatlngList.add(toLatLng);
        }

        for (CtripMapLatLng ctripMapLatLng : validLatlngList) {
            if (isHideGDByLatLng(ctripMapLatLng)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isShowGDNavigate(MapNavigationModel navigationModel) {
        // A null model counts as showable; popMapNavigationDialog returns on null before reaching
        // this call anyway.
        if (navigationModel == null) return true;
        CtripMapLatLng fromLatLng = navigationModel.getFromCoordinate();
        CtripMapLatLng toLatLng = navigationModel.getToCoordinate();
        return isShowGDNavigate(fromLatLng, toLatLng, navigationModel.isNavigateFromUserLocation());
    }


    /**
     * Exactly (0,0) counts as missing, so such points skip the region checks in isShowGDNavigate.
     */
    private static boolean isValidCoordinate(CtripMapLatLng coordinate) {
        if (coordinate == null) return false;
        double lat = coordinate.getLatitude();
        double lng = coordinate.getLongitude();
        if (lat == 0 && lng == 0) {
            return false;
        }
        return true;
    }


    /**
     * 返回地图适配后的经纬度
     *
     * @param latLng 源经纬度
     * @return 适配后的经纬度
     */
    static CtripMapLatLng latLngAdapterTargetMap(CtripMapLatLng latLng, MapType mapType) {
        // A remote config switch chooses between the two converters; both take the target MapType,
        // and each launcher treats a null result as bad input.
        if (CTNavigationMCDConfigUtil.useNewConvertAdapterMap()) {
            return CTNavigationAdapterMapUtil.convertLatLngAdapterMapType(latLng, mapType);
        }
        return GeoUtils.convertGeoTypeV2(latLng, mapType);
    }


    /**
     * A dev trace of the raw request, tagged "v2"; a null model still produces an event with an
     * error marker.
     */
    private static void logNavigateLocation(MapNavigationModel navigationModel) {
        Map<String, Object> map = new HashMap<>();
        map.put("ver","v2");
        if (navigationModel != null) {
            map.put("isNavigateFromUserLocation", navigationModel.isNavigateFromUserLocation());
            map.put("fromLocation", navigationModel.getFromCoordinate() != null ? navigationModel.getFromCoordinate().toString() : null);
            map.put("toLocation", navigationModel.getToCoordinate() != null ? navigationModel.getToCoordinate().toString() : null);
            map.put("fromAddressTitle", navigationModel.getFromWhere());
            map.put("toAddressTitle", navigationModel.getToWhere());
            map.put("navigateMode", navigationModel.getNavigationType());
            map.put("fromGoogleAddressTitle", navigationModel.getFromGoogleAddressTitle());
            map.put("toGoogleAddressTitle", navigationModel.getToGoogleAddressTitle());
        } else {
            map.put("errorParams", "navigationModel is null");
        }
        UBTLogUtil.logDevTrace("o_map_navigate_location", map);
    }

    /**
     * Records which of the four packages are installed when the chooser would be empty, to explain
     * why nothing was offered. Any failure is swallowed so logging cannot break the caller.
     */
    private static void logNavigateLocationEmptyOption() {
        try {
            Map<String, Object> map = new HashMap();
            map.put("ver","v2");
            map.put("baiduInstalled", DeviceUtil.isAppInstalled(FoundationContextHolder.context, "com.baidu.BaiduMap"));
            map.put("gdInstalled", DeviceUtil.isAppInstalled(FoundationContextHolder.context, "com.autonavi.minimap"));
            map.put("txInstalled", DeviceUtil.isAppInstalled(FoundationContextHolder.context, "com.tencent.map"));
            map.put("googleInstalled", DeviceUtil.isAppInstalled(FoundationContextHolder.context, "com.google.android.apps.maps"));
            UBTLogUtil.logDevTrace("o_map_navigate_location_empty_option", map);

        } catch (Exception e) {
        }
    }

    /**
     * Shared error trace; the first argument names the app or step that failed, for example
     * "baidu" or "onItemSelected".
     */
    static void logNavigateLocationError(String from, String errorMsg) {
        Map<String, Object> map = new HashMap();
        map.put("ver","v2");
        map.put("from", from);
        map.put("errorMsg", errorMsg);
        UBTLogUtil.logDevTrace("o_map_navigate_location_error", map);
    }

    /**
     * Uses the same event name as the navigation trace, but with POI fields and no "ver" key.
     */
    private static void logOpenMapPoiParams(MapPoiMarkerModel poiDisplayModel) {
        Map map = new HashMap();
        if (poiDisplayModel != null) {
            map.put("addressTitle", poiDisplayModel.getAddressTitle());
            map.put("content", poiDisplayModel.getContent());
            map.put("poiLatLng", poiDisplayModel.getCtripMapLatLng() != null ? poiDisplayModel.getCtripMapLatLng().toString() : null);
            map.put("googleAddressTitle", poiDisplayModel.getGoogleAddressTitle());
        } else {
            map.put("errorParams", "poiDisplayModel is null");
        }
        UBTLogUtil.logDevTrace("o_map_navigate_location", map);
    }

    /**
     * Called from each launcher's finally block, so it runs on success, early return and
     * exception; openUri is null when building the URI never finished.
     */
    public static void logOpenMapUri(String mapType, String openUri, String errorMsg) {
        Map map = new HashMap();
        map.put("mapType", mapType);
        map.put("openUri", openUri);
        map.put("errorMsg", errorMsg);
        UBTLogUtil.logDevTrace("o_map_navigate_open_uri", map);
    }


    /**
     * Overload for callers holding raw strings; each pair is joined as "lat,lng" without parsing,
     * so null strings appear as "null".
     */
    public static void logNavigateLocation(boolean isNavigateFromUserLocation,
                                           String fromLatitude,
                                           String fromLongitude,
                                           String toLatitude,
                                           String toLongitude,
                                           String coordinateType,
                                           String billMapFromWhere,
                                           String billMapToWhere,
                                           String navigateMode) {
        Map<String,Object> map = new HashMap();
        map.put("isNavigateFromUserLocation", isNavigateFromUserLocation);
        map.put("fromLocation", fromLatitude + "," + fromLongitude);
        map.put("toLocation", toLatitude + "," + toLongitude);
        map.put("coordinateType", coordinateType);
        map.put("fromAddressTitle", billMapFromWhere);
        map.put("toAddressTitle", billMapToWhere);
        map.put("navigateMode", navigateMode);
        UBTLogUtil.logDevTrace("o_map_navigate_location", map);
    }


}
