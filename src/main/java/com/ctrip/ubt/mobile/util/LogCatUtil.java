/*
 * Writes the behaviour log's lines to the Android log, turning a null message into the text null.
 */
package com.ctrip.ubt.mobile.util;

import android.util.Log;

/**
 * The behaviour log's own log lines.
 */
public class LogCatUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
