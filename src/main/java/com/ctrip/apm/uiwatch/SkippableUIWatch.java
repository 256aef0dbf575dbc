package com.ctrip.apm.uiwatch;

/**
 * A page that may ask the automatic content check to wait.
 */
public interface SkippableUIWatch {
    boolean needToSkipUIWatch();
}
