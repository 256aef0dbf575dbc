/*
 * Debug lines go to the Android log only while ADContextHolder.isShowLog is set, while error lines
 * always do; trace records are handed to UBTLogUtil, with the dev trace and the pro trace going to
 * two different UBTLogUtil methods.
 */
package ctrip.android.adlib.util;

import android.util.Log;

import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * The ad SDK's debug log (when enabled) and its behaviour-log records.
 */
public class AdLogUtil {

    public static void d(String tag, String msg) {
        if (ADContextHolder.isShowLog) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.d.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logUBTTrace(String key, Map<String, ?> data) {
        UBTLogUtil.logDevTrace(key, data);
    }

    /**
     * Records the trace only when shouldLog.
     */
    public static void logUBTTrace(boolean shouldLog, String key, Map<String, ?> data) {
        if (shouldLog) {
            logUBTTrace(key, data);
        }
    }

    public static void logUBTProTrace(String key, Map<String, ?> data) {
        UBTLogUtil.logTrace(key, data);
    }
}
