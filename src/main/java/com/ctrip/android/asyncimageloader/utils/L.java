/*
 * A static log switch: d writes to Logcat under one tag only after enableLogging, and nothing here
 * turns it back off; the volatile flag makes the change visible to every thread.
 */
package com.ctrip.android.asyncimageloader.utils;

import android.util.Log;

/**
 * The image loader's log, off until enabled.
 */
public final class L {
    private static final String TAG = "AsyncImageLoader";
    private static volatile boolean enabled = false;

    public static void enableLogging() {
        enabled = true;
    }

    public static void d(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }
}
