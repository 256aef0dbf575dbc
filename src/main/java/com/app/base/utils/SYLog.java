/*
 * Every method checks isBuilder before writing, and the overloads without a tag log under "SYLog".
 */
package com.app.base.utils;

import android.util.Log;

import com.app.base.config.ZTConfig;

/**
 * The app's debug log. Writes to logcat only in debug builds.
 */
public class SYLog {

    private static final String TAG = "SYLog";

    /** True in a debug (developer) build. */
    public static boolean isBuilder() {
        return ZTConfig.isDebug;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isBuilder()) {
            // String.valueOf logs a null message as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (isBuilder()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(Throwable e) {
        // A null throwable is ignored; otherwise the stack trace is written, and the message shows
        // as "null" when the throwable has none.
        if (isBuilder() && e != null) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }

    public static void error(String tag, String msg) {
        if (isBuilder()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
