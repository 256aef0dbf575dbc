/*
 * Holds two start-up switches of the behaviour log in one shared instance: the debug-log warning,
 * which stays on until turned off, and the debug log itself, which stays off until turned on.
 */
package com.ctrip.ubt.mobile;

/**
 * Settings of the behaviour log made at start.
 */
public class UBTInitiator {
    private static final UBTInitiator instance = new UBTInitiator();
    private boolean needDebugLogWarning = true;
    private boolean needDebugLog;

    public static UBTInitiator getInstance() {
        return instance;
    }

    public void setNeedDebugLogWarning(boolean needDebugLogWarning) {
        this.needDebugLogWarning = needDebugLogWarning;
    }

    public boolean isNeedDebugLogWarning() {
        return needDebugLogWarning;
    }

    public void setNeedDebugLog(boolean needDebugLog) {
        this.needDebugLog = needDebugLog;
    }

    public boolean getNeedDebugLog() {
        return needDebugLog;
    }
}
