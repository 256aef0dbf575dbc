package com.ctrip.ubt.mobile;

/**
 * Settings of the behaviour log made at start.
 */
public class UBTInitiator {
    private static final UBTInitiator instance = new UBTInitiator();
    private boolean needDebugLogWarning = true;

    public static UBTInitiator getInstance() {
        return instance;
    }

    public void setNeedDebugLogWarning(boolean needDebugLogWarning) {
        this.needDebugLogWarning = needDebugLogWarning;
    }

    public boolean isNeedDebugLogWarning() {
        return needDebugLogWarning;
    }
}
