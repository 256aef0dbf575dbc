/*
 * Caches the window width and height in static fields. Both getters return 0 until initWindowInfo
 * runs, and the values are not refreshed on rotation or resize unless it is called again.
 */
package com.app.train.main.util;

import android.util.DisplayMetrics;

import ctrip.foundation.FoundationContextHolder;

/**
 * The size of the device's window, read once by {@link #initWindowInfo()}.
 */
public class DeviceUtils {

    private static int screenWidth;
    private static int screenHeight;

    public static void initWindowInfo() {
        DisplayMetrics metrics = FoundationContextHolder.getContext().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }
}
