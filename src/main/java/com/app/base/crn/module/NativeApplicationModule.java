/*
 * Supplies app, device and environment facts to React Native under the name "Application".
 * getConstantsV2 gathers version, identifiers, network, location, screen metrics and debug flags
 * into one map, drawing on static config, shared preferences and utility classes.
 * getApplicationInfoSync builds a smaller map of locale and channel data, and getApplicationInfo
 * hands that same map to a JS callback. Every value is read again on each call. Each method first
 * lets PatchProxy supply a replacement result, then brackets its work with AppMethodBeat.i/o.
 */
package com.app.base.crn.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.app.base.BaseApplication;
import com.app.base.config.Config;
import com.app.base.config.ZTConfig;
import com.app.base.config.ZTConstant;
import com.app.base.debug.util.ZTDebugUtils;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.upgrade.ZTAppAuditUtil;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DeviceUtil;
import com.app.base.utils.LocationUtil;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.facebook.fbreact.specs.NativeApplicationSpec;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.modules.NativeChannelModule;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.common.MainApplication;
import ctrip.common.util.DeviceInfoUtil;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.util.LogUtil;

import java.util.TimeZone;

public class NativeApplicationModule extends NativeApplicationSpec {

    public static final String NAME = "Application";
    public static ChangeQuickRedirect changeQuickRedirect;

    public NativeApplicationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    /**
     * Returning true lets React Native accept this module even when another module is already
     * registered under the same name, so this one replaces it instead of causing a conflict error.
     */
    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    @Override
    public void getApplicationInfo(Callback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 1894, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(203496);
        WritableMap writableMap = getApplicationInfoSync();
        // Builds the map on the calling thread through the sync method, so the two methods always
        // return the same content.
        callback.invoke(writableMap);
        AppMethodBeat.o(203496);
    }

    @Override
    public WritableMap getApplicationInfoSync() {
        // When supported, the proxy's result is cast and returned in place of the map built below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1895, new Class[0], WritableMap.class);
        if (proxy.isSupported) {
            return (WritableMap) proxy.result;
        }
        AppMethodBeat.i(203497);
        WritableMap map = new WritableNativeMap();
        // Currency, locale, unit and temperature values are fixed constants and are not read from
        // device settings.
        map.putString("currency", "CNY");
        map.putString("locale", "zh-CN");
        map.putString("localeHyphen", "zh-CN");
        map.putString("unitType", "metric");
        map.putString("temperatureType", "celsius");
        NativeChannelModule.ChannelInfo channelInfo = CRNConfig.getContextConfig().getChannelInfo();
        // A missing channel info yields empty strings for aid and sid rather than absent keys.
        map.putString("aid", null == channelInfo ? "" : channelInfo.alianceId);
        map.putString("sid", null == channelInfo ? "" : channelInfo.sId);
        String userAgent = DeviceUtil.getUserAgent(getCurrentActivity());
        // The userAgent key is left out entirely when the agent is null or empty, so JS must
        // handle its absence.
        if (!TextUtils.isEmpty(userAgent)) {
            map.putString("userAgent", userAgent);
        }
        // These flags go out as "1" or "0" strings, while isAutoTestConfig below is sent as a real
        // boolean.
        map.putString("agingAccessibleMode", FoundationLibConfig.getBaseInfoProvider().getAgingAccessibleMode() ? "1" : "0");
        map.putString("privacyRestrictedMode", FoundationLibConfig.getBaseInfoProvider().getPrivacyRestrictedMode() ? "1" : "0");
        map.putBoolean("isAutoTestConfig", CRNConfig.getContextConfig().isAutoTestConfig());
        // Sends the zone ID string of the JVM default time zone, for example "Asia/Shanghai".
        map.putString("timezone", TimeZone.getDefault().getID());
        // The double negation still gives "1" when the config is true and "0" when it is false.
        map.putString("x-ctx-personal-recommend", !FoundationLibConfig.getBaseInfoProvider().getPersonRecommendConfig() ? "0" : "1");
        AppMethodBeat.o(203497);
        return map;
    }

    @Override
    public WritableMap getConstantsV2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1893, new Class[0], WritableMap.class);
        if (proxy.isSupported) {
            return (WritableMap) proxy.result;
        }
        AppMethodBeat.i(203495);
        WritableMap writableMap = new WritableNativeMap();
        Context context = BaseApplication.getContext();
        // Several keys repeat one source: version and appVersion share the version name, deviceId,
        // clientId and clientID all come from ClientID.getClientID, and realDeviceId and mobileId
        // both come from DeviceUtil.getDeviceId.
        writableMap.putString("version", AppUtil.getVersionName(context));
        writableMap.putInt("versionCode", AppUtil.getVersionCode(context));
        writableMap.putString("internalVersion", AppUtil.getInnerVersionCode(context));
        writableMap.putString("appId", AppUtil.getPackageName(context));
        writableMap.putString("systemCode", AppInfoConfig.getSystemCode());
        writableMap.putString("env", getEnv());
        writableMap.putString("subEnv", CRNConfig.getContextConfig().getSubEnv());
        writableMap.putString("partner", Config.PARTNER);
        writableMap.putString("channel", Config.UMENG_CHANNEL);
        writableMap.putInt("scriptVersion", ZTConfig.scriptVersion);
        writableMap.putString("deviceId", ClientID.getClientID());
        writableMap.putString("realDeviceId", DeviceUtil.getDeviceId(context));
        writableMap.putString("clientInfo", AppUtil.getMediaClientDesc(context));
        writableMap.putString("appVersion", AppUtil.getVersionName(context));
        writableMap.putString("vid", UBTMobileAgent.getInstance().getVid());
        writableMap.putString("clientId", ClientID.getClientID());
        writableMap.putString("clientID", ClientID.getClientID());
        writableMap.putString("hostScheme", Config.HOST_SCHEME);
        writableMap.putString("mac", DeviceInfoUtil.getMacAddress());
        writableMap.putString("wifiName", AppUtil.getWifiName(context));
        writableMap.putString("netWork", AppUtil.GetNetworkType(context));
        writableMap.putString("mobileId", DeviceUtil.getDeviceId(context));
        writableMap.putString("host", AppUtil.getHost());
        writableMap.putString("schema", AppUtil.getScheme());
        writableMap.putInt("correctVersion", ZTConfig.correctVersion);
        // Negates a stored preference whose default is ZTConfig.isDebug. In a debug build with
        // nothing stored, the default is true and useHttps is false; in a non-debug build with
        // nothing stored, useHttps is true.
        writableMap.putBoolean("useHttps", !ZTSharePrefs.getInstance().getBoolean("debug_ignore_https", ZTConfig.isDebug));
        writableMap.putString("deviceToken", ZTSharePrefs.getInstance().getString("key_Ument_device_token"));
        writableMap.putString("flightDebugUrl", ZTSharePrefs.getInstance().getString("flight_debug_url"));
        writableMap.putString("ubtAppId", Config.CTRIP_APPID);
        // With no last known coordinate, latitude and longitude are both sent as 0, which JS
        // cannot tell apart from a real position at 0,0.
        writableMap.putDouble("latitude", null == LocationUtil.getLastCoordinate() ? 0 : LocationUtil.getLastCoordinate().getLatitude());
        writableMap.putDouble("longitude", null == LocationUtil.getLastCoordinate() ? 0 : LocationUtil.getLastCoordinate().getLongitude());
        writableMap.putString("hotelLocationCityId", ZTConfig.hotelLocationCityId);
        writableMap.putBoolean("isDebugMode", ZTDebugUtils.isDebugMode());
        writableMap.putBoolean("hotelNewCustomer", ZTSharePrefs.getInstance().getBoolean("HOTEL_NEW_CUSTOMER", false));
        // Heights are converted from pixels to dp before sending.
        writableMap.putInt("statusBarHeight", AppViewUtil.px2dp(AppUtil.getStatusBarHeight(MainApplication.getInstance())));
        writableMap.putInt("navigationBarHeight", AppViewUtil.px2dp(AppUtil.getNavigationBarHeight(MainApplication.getInstance())));
        writableMap.putInt("vipGrade", ZTConfig.getVipGrade());
        writableMap.putInt("hotelLimitVipLevel", ZTSharePrefs.getInstance().getInt("HOTEL_LIMIT_VIP_LEVEL", 0));
        // Both theme keys are fixed at 10.
        writableMap.putInt("appTheme", 10);
        writableMap.putInt("appThemeRob", 10);
        writableMap.putInt("isOnLine", ZTAppAuditUtil.isOnLine() ? 1 : 0);
        writableMap.putString("envRegion", ZTConstant.SERVICE_REGION);

        // debugHttpDecrypt is present only in debug mode; it is true only when the stored string
        // is exactly "1", and the default "0" gives false.
        if (ZTDebugUtils.isDebugMode()) {
            writableMap.putBoolean("debugHttpDecrypt", "1".equals(ZTSharePrefs.getInstance().getString("debugHttpDecrypt", "0")));
        }

        AppMethodBeat.o(203495);
        return writableMap;
    }

    /**
     * Returns "prd" unless one of the Env checks matches; the checks run in order FAT, UAT,
     * Baolei, and the first match wins.
     */
    private static String getEnv() {
        // Because the method is static, PatchProxy gets a null target and true for its static
        // flag.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1896, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(203498);
        String result = "prd";
        try {
            if (Env.isFAT()) {
                result = "fat";
            } else if (Env.isUAT()) {
                result = "uat";
            } else if (Env.isBaolei()) {
                result = "battle";
            }
        } catch (Exception e) {
            LogUtil.e("error when convertJsonToMap", e);
        }
        AppMethodBeat.o(203498);

        return result;
    }
}
