/*
 * Static debug logging helpers that share the debugMode flag and debugTag: debug always forwards
 * the message to the GsLogger singleton, while logError writes to Android logcat at error level,
 * wrapped in dashes, only when debugMode is true. safeString maps null to the text "null", so
 * neither path passes on a null message.
 */
package com.getui.gs.util;

import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * debug log 工具
 */
public final class DebugLog {

    /**
     * This is read on every call, so changing it takes effect for the next message.
     */
    public static boolean debugMode = false;
    public static String debugTag = "GsIdo-DebugMode";

    /**
     * debug log
     */
    public static void debug(String traceInfo) {
        AppMethodBeat.i(119102);
        if (debugMode) {
            String msg = "--- " + safeString(traceInfo) + " ---";
        }
        GsLogger.InstanceHolder.getInstance().logger.d(safeString(traceInfo));
        AppMethodBeat.o(119102);
    }

    /**
     * trace debug
     */
    public static void traceDebug(String traceInfo) {
        AppMethodBeat.i(119107);
        if (debugMode) {
            String msg = "--- " + safeString(traceInfo) + " ---";
        }
        AppMethodBeat.o(119107);
    }

    public static void logError(String errorInfo) {
        AppMethodBeat.i(119108);
        if (debugMode) {
            Log.e(debugTag, "--- " + safeString(errorInfo) + " ---");
        }
        AppMethodBeat.o(119108);
    }

    private static String safeString(String msg) {
        return msg == null ? "null" : msg;
    }
}
