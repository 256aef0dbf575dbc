/*
 * Writes Android debug and error logs through static helpers that each check one shared switch;
 * the single-argument forms log under the shared "IMLib" tag.
 */
package ctrip.android.imlib.sdk.utils;

import android.util.Log;

/**
 * Debug log of the IM SDK, written only while debug is on.
 */
public class LogUtils {
    private static final String TAG = "IMLib";
    /**
     * Starts false, so nothing is logged until setIsDebug(true) is called; the switch is shared by
     * every caller.
     */
    private static boolean isDebug = false;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }
}
