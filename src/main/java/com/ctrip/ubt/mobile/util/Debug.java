/*
 * Passes debug-trail lines to the Android debug log under the tag UBTMobileAgent-Debug.
 */
package com.ctrip.ubt.mobile.util;

/**
 * The behaviour log's debug trail.
 */
public class Debug {
    private static final Debug instance = new Debug();

    public static Debug getInstance() {
        return instance;
    }

    public void addLog(String log) {
        LogCatUtil.d("UBTMobileAgent-Debug", log);
    }
}
