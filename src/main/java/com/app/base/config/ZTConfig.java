package com.app.base.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.app.base.model.GlobalInfoModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.UUID;

/**
 * Run-time settings of the app, and reads of the server configuration as org.json values.
 * getX(name, default) reads the whole category "name" as the value; getX(category, key, default)
 * reads one field of a category.
 */
public class ZTConfig extends Config {

    public static boolean isDebug = false;
    /** A release package: not debuggable. */
    public static boolean isFinalPkg = true;

    public static int correctVersion;
    public static String EXTERNAL_CACHE_PATH = "";
    /** Version of the local scripts in use, "yyyyMMddHHmmss"; set by the script checker and debug pages. */
    public static String LOCAL_SCRIPT_VERSION_VALUE = "";
    /** Version number of the scripts the engine runs; 0 with no script engine. */
    public static int scriptVersion;
    public static JSONObject commonContentConfig;
    public static String uatAuth = "";

    public static String hotelLocationCityId = "";
    public static boolean hotelFortress = false;
    public static int vipGrade = 0;
    public static int isRmbViper = 0;

    /** Debug switches. */
    public static boolean showUmengEvent = false;
    public static boolean monitorListShowOrderNumber = false;
    public static boolean alwaysUseRNHomeModule = false;
    public static boolean zlForceToDG = false;
    public static boolean zlForceNotEnough = false;
    public static boolean transferSeparatePay = false;
    public static boolean alwaysShowCandidateDialog = false;
    public static boolean forceT6OrderDetailError = false;
    public static boolean loginNotBind12306 = false;

    private static GlobalInfoModel globalInfo;
    private static String deviceUUID;
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        isDebug = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        isFinalPkg = !isDebug;
        File cacheDir = appContext.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = appContext.getCacheDir();
        }
        EXTERNAL_CACHE_PATH = cacheDir.getAbsolutePath();
    }

    public static void setGlobalInfo(GlobalInfoModel model) {
        globalInfo = model;
    }

    public static boolean isMembershipVersionB() {
        return globalInfo != null && "B".equalsIgnoreCase(globalInfo.membershipVersion);
    }

    public static int getVipGrade() {
        return vipGrade;
    }

    /** A random id made once per install and kept in the app's preferences. */
    public static synchronized String getDeviceUUID() {
        if (deviceUUID == null && appContext != null) {
            SharedPreferences sp = appContext.getSharedPreferences("zt_device", Context.MODE_PRIVATE);
            deviceUUID = sp.getString("device_uuid", null);
            if (TextUtils.isEmpty(deviceUUID)) {
                deviceUUID = UUID.randomUUID().toString();
                sp.edit().putString("device_uuid", deviceUUID).apply();
            }
        }
        return deviceUUID != null ? deviceUUID : "";
    }

    /**
     * The seat types by code ("O" 二等座 ...) from the config "seat_map", else the railway's; withNoSeat keeps
     * standing tickets ("WZ" 无座).
     */
    public static java.util.Map<String, String> getSeatMap(boolean withNoSeat) {
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        JSONObject config = getJSONObject("seat_map");
        if (config != null && config.length() > 0) {
            java.util.Iterator<String> keys = config.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, config.optString(key));
            }
        } else {
            String[] seats = {"9", "商务座", "P", "特等座", "M", "一等座", "O", "二等座", "6", "高级软卧", "4", "软卧",
                    "3", "硬卧", "2", "软座", "1", "硬座", "WZ", "无座"};
            for (int i = 0; i < seats.length; i += 2) {
                map.put(seats[i], seats[i + 1]);
            }
        }
        if (!withNoSeat) {
            map.remove("WZ");
        }
        return map;
    }

    public static String getString(String name) {
        return getString(name, "");
    }

    public static String getString(String name, String defaultValue) {
        String content = ZTConfigManager.getCategoryContent(name);
        return content != null ? content : defaultValue;
    }

    public static String getString(String category, String key, String defaultValue) {
        JSONObject object = getJSONObject(category);
        return object != null && object.has(key) ? object.optString(key, defaultValue) : defaultValue;
    }

    public static boolean getBoolean(String name, boolean defaultValue) {
        String content = ZTConfigManager.getCategoryContent(name);
        if (TextUtils.isEmpty(content)) {
            return defaultValue;
        }
        content = content.trim();
        if ("true".equalsIgnoreCase(content) || "1".equals(content)) {
            return true;
        }
        if ("false".equalsIgnoreCase(content) || "0".equals(content)) {
            return false;
        }
        return defaultValue;
    }

    public static boolean getBoolean(String category, String key, boolean defaultValue) {
        JSONObject object = getJSONObject(category);
        return object != null ? object.optBoolean(key, defaultValue) : defaultValue;
    }

    public static int getInt(String name, int defaultValue) {
        try {
            return Integer.parseInt(getString(name, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int getInt(String category, String key, int defaultValue) {
        JSONObject object = getJSONObject(category);
        return object != null ? object.optInt(key, defaultValue) : defaultValue;
    }

    public static long getLong(String name, long defaultValue) {
        try {
            return Long.parseLong(getString(name, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static JSONObject getJSONObject(String name) {
        String content = ZTConfigManager.getCategoryContent(name);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return new JSONObject(content);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJSONObject(String category, String key) {
        JSONObject object = getJSONObject(category);
        return object != null ? object.optJSONObject(key) : null;
    }

    public static JSONArray getJSONArray(String name) {
        String content = ZTConfigManager.getCategoryContent(name);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return new JSONArray(content);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray getJSONArray(String category, String key) {
        JSONObject object = getJSONObject(category);
        return object != null ? object.optJSONArray(key) : null;
    }
}
