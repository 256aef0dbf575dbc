/*
 * Gives React Native pages two native actions under the plugin name "Bridge": opening a Flutter
 * page as a dialog, and scanning a QR code. The names in the CRNPluginMethod annotations are the
 * ones scripts call. openFlutterDialog builds a route URL, hands it to TripFlutter and never
 * answers its callback. scanFromCamera starts the scan page through ActivityResultManager and
 * answers from the result lambda. No state is kept between calls.
 */
package com.app.base.crn.plugin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import com.app.base.qrcode.CaptureActivity;
import com.app.lib.foundation.activityresult.ActivityResultManager;

import org.json.JSONObject;

import java.net.URLEncoder;

import ctrip.android.flutter.TripFlutter;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.crn.utils.ReactNativeJson;

/**
 * The app's bridge plugin for React Native pages ("Bridge"): native pages the scripts open.
 */
public class CRNBridgePlugin implements CRNPlugin {

    @Override
    public String getPluginName() {
        return "Bridge";
    }

    /**
     * Opens the Flutter page params.flutterName as a dialog page, with params.scriptData as its
     * script data. Nothing opens without a page name.
     */
    @CRNPluginMethod("openFlutterDialog")
    public void crnOpenFlutterDialog(Activity activity, String functionName, ReadableMap params, Callback callback) {
        // Returns without invoking the callback, so the script gets no answer; the same holds for
        // a missing page name below.
        if (activity == null || params == null) {
            return;
        }
        String flutterName = params.hasKey("flutterName") ? params.getString("flutterName") : null;
        if (TextUtils.isEmpty(flutterName)) {
            return;
        }
        // For flutterName "home" this gives "/trip_flutter?flutterName=home&isDialog=1"; the name
        // itself is not encoded.
        StringBuilder url = new StringBuilder("/trip_flutter?flutterName=").append(flutterName).append("&isDialog=1");
        if (params.hasKey("scriptData")) {
            JSONObject scriptData = ReactNativeJson.convertMapToJson(params.getMap("scriptData"));
            try {
                // URLEncoder writes a space as "+", which is swapped for "%20" here: "b c" becomes
                // "b%20c". If encoding throws, "&script_data=" has already been appended, so the
                // page opens with an empty value.
                url.append("&script_data=").append(URLEncoder.encode(scriptData.toString(), "utf-8").replaceAll("\\+", "%20"));
            } catch (Exception ignored) {
            }
        }
        TripFlutter.INSTANCE.openFlutterActivity(url.toString(), null, activity);
    }

    /** Reads a QR code through the scan page and answers the scripts with its text, or a failure. */
    @CRNPluginMethod("scanFromCamera")
    public void scanFromCamera(Activity activity, String functionName, ReadableMap params, Callback callback) {
        if (activity == null) {
            return;
        }
        // The scan page opens even without a callback; the null check only runs once the result
        // comes back.
        ActivityResultManager.startActivityForResult(activity, new Intent(activity, CaptureActivity.class), (resultCode, data) -> {
            if (callback == null) {
                return;
            }
            // Text is read only on RESULT_OK with an intent; a cancelled scan or an empty string
            // both fall to the failure branch.
            String text = resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra(CaptureActivity.EXTRA_RESULT) : null;
            if (TextUtils.isEmpty(text)) {
                // The failure map carries code -1 and the function name as its id.
                callback.invoke(CRNPluginManager.buildFailedMap(-1, functionName, "no code read"));
            } else {
                callback.invoke(CRNPluginManager.buildSuccessMap(functionName), text);
            }
        });
    }
}
