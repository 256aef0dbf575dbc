/*
 * Each method builds one JSON part of an ad request body from the SDK config, AdAppConfigUtil's
 * stored app and user values, and the screen size from AdDeviceInfoUtil, and returns that part on
 * its own. The user and extension parts can be null, so whoever assembles the body must allow for
 * a missing part. The methods keep no state, so one object can build any number of bodies.
 */
package ctrip.android.adlib.util;

import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import ctrip.android.adlib.nativead.config.TripAdSdkConfig;
import ctrip.android.adlib.nativead.model.AdUserInfoModel;
import ctrip.android.adlib.nativead.util.AdAppConfigUtil;

/**
 * Builds the parts of an ad request body: ad positions, app, device, user, place and extensions.
 */
public class AdServerInfoUtils {
    public JSONArray getImpsJSONArray(TripAdSdkConfig config) throws JSONException {
        JSONObject imp = new JSONObject();
        imp.put("id", config.getImpId());
        // siteType is written only together with siteId; when siteId is null neither key appears.
        if (config.siteId != null) {
            imp.put("siteId", config.siteId);
            imp.put("siteType", config.siteType);
        }
        // Always a one-element array, holding a single ad position per call.
        return new JSONArray().put(imp);
    }

    public JSONObject getAppJSONObject() throws JSONException {
        JSONObject app = new JSONObject();
        app.put("bundle", AdAppConfigUtil.packageName);
        app.put("ver", AdAppConfigUtil.versionName);
        return app;
    }

    public JSONObject getDeviceJSONObject() throws JSONException {
        JSONObject device = new JSONObject();
        device.put("os", "android");
        device.put("osv", Build.VERSION.RELEASE);
        device.put("make", Build.MANUFACTURER);
        device.put("model", Build.MODEL);
        // Width and height come from the display metrics of ADContextHolder.context, so that
        // context must be set before this runs.
        device.put("w", AdDeviceInfoUtil.getWindowWidth());
        device.put("h", AdDeviceInfoUtil.getWindowHeight());
        device.put("orientation", AdAppConfigUtil.orientation);
        return device;
    }

    /** The user object, or null when no user is known. */
    public JSONObject getUserJSONObject(TripAdSdkConfig config) throws JSONException {
        AdUserInfoModel userInfo = AdAppConfigUtil.getUserInfo();
        // A user whose cid is null or empty counts as no user, so the body carries no user object
        // at all.
        if (userInfo == null || AdStringUtil.emptyOrNull(userInfo.cid)) {
            return null;
        }
        JSONObject user = new JSONObject();
        user.put("cid", userInfo.cid);
        user.put("userAuth", userInfo.userAuth);
        return user;
    }

    public JSONObject getGeoJSONObject(JSONObject userCustomizeGeo) {
        // The caller's geo object is returned unchanged, null included.
        return userCustomizeGeo;
    }

    /** One {key, value} object per extension; null when there are none. */
    public JSONArray getExtensionJSONArray(Map<String, String> extensions) throws JSONException {
        if (extensions == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (Map.Entry<String, String> entry : extensions.entrySet()) {
            JSONObject ext = new JSONObject();
            ext.put("key", entry.getKey());
            ext.put("value", entry.getValue());
            array.put(ext);
        }
        return array;
    }
}
