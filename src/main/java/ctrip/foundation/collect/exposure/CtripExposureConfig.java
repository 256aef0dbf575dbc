/*
 * Holds the exposure logging settings as static values that setters change at run time and getters
 * read. A view counts as exposed only when enough of it shows (50 percent by default) for long
 * enough (500 ms by default). Debug output goes through logcat only when LogUtil allows it.
 */
package ctrip.foundation.collect.exposure;

import android.util.Log;

import ctrip.foundation.util.LogUtil;

/**
 * Exposure logging settings: on or off (for native and React Native views), how much of a view
 * must show and for how long before it counts.
 */
public class CtripExposureConfig {
    /**
     * Public and mutable, so any code can change these without a setter.
     */
    public static boolean defaultExposureDisable = false;
    public static String defaultExposureKey = "o_exposure_default";
    private static boolean exposureEnable = true;
    private static boolean crnExposureEnable = true;
    private static boolean crnExposureOptimize = false;
    /**
     * A percentage of the view's area.
     */
    private static int defaultShowRatio = 50;
    /**
     * In milliseconds.
     */
    private static long defaultTimeLimit = 500L;

    /**
     * Writes nothing unless LogUtil.xlgEnabled returns true.
     */
    public static void logcat(String tag, String message) {
        if (LogUtil.xlgEnabled()) {
            Log.d(tag, message);
        }
    }

    public static boolean getExposureEnable() {
        return exposureEnable;
    }

    public static void setExposureEnable(boolean enable) {
        exposureEnable = enable;
    }

    public static boolean getCrnExposureEnable() {
        return crnExposureEnable;
    }

    public static void setCrnExposureEnable(boolean enable) {
        crnExposureEnable = enable;
    }

    public static boolean isCrnExposureOptimize() {
        return crnExposureOptimize;
    }

    public static void setCrnExposureOptimize(boolean optimize) {
        crnExposureOptimize = optimize;
    }

    public static int getDefaultShowRatio() {
        return defaultShowRatio;
    }

    public static void setDefaultShowRatio(int ratio) {
        defaultShowRatio = ratio;
    }

    public static long getDefaultTimeLimit() {
        return defaultTimeLimit;
    }

    public static void setDefaultTimeLimit(long timeMillis) {
        defaultTimeLimit = timeMillis;
    }
}
