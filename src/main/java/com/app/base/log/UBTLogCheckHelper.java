package com.app.base.log;

/**
 * The debug menu's trace check switch: while it is on, trace logging may warn about events that fail
 * their checks.
 */
public class UBTLogCheckHelper {

    private static boolean showWarning;

    public static void setShowWarning(boolean show) {
        showWarning = show;
    }
}
