package com.ctrip.apm.uiwatch;

/**
 * Told when a page's content check starts and when its result is ready.
 */
public interface WatchCallback {
    void startCheck();

    void callback(WatchEntry entry);
}
