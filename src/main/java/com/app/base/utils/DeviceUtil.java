/*
 * Answers device questions: the install id, the web user agent, the navigation bar height, the
 * maker, and whether hardware keys are present.
 */
package com.app.base.utils;

import android.content.Context;
import android.os.Build;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;

import com.app.base.config.ZTConfig;

import ctrip.foundation.FoundationContextHolder;

/**
 * Facts about the device.
 */
public class DeviceUtil {

    /** The install's device id (a random id made once and kept). */
    public static String getDeviceId(Context context) {
        return ZTConfig.getDeviceUUID();
    }

    public static String getUserAgent(Context context) {
        try {
            // Asks the WebView settings for the default agent; if that throws, the JVM's
            // http.agent property is used, and empty text when that property is unset.
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            String agent = System.getProperty("http.agent");
            return agent != null ? agent : "";
        }
    }

    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            context = FoundationContextHolder.getContext();
        }
        // The height comes from the platform's own "navigation_bar_height" dimen, looked up by
        // name; an id of 0 means the resource is absent, and 0 px is returned.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isHuaweiPhone() {
        String manufacturer = Build.MANUFACTURER;
        // Matches either maker name regardless of case; a null manufacturer gives false.
        return manufacturer != null && (manufacturer.equalsIgnoreCase("huawei") || manufacturer.equalsIgnoreCase("honor"));
    }

    /** True when the device has hardware menu/back keys, so no on-screen navigation bar. */
    public static boolean isPermanentMenuKey() {
        Context context = FoundationContextHolder.getContext();
        return ViewConfiguration.get(context).hasPermanentMenuKey()
                || KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }
}
