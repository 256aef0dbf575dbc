package com.ctrip.apm.uiwatch;

/**
 * A page that decides for itself whether its content is watched automatically.
 */
public interface CTUIWatchCustomInterface {
    boolean enableAutoUIWatch();
}
