package com.ctrip.apm.uiwatch;

/**
 * Implemented by a fragment (or its activity) to have the fragment watched: whether it is watched
 * at all, and whether its watch may replace the one already running on the page.
 */
public interface CTUIWatchFragmentConfig {

    boolean enableFragmentWatch();

    boolean coverWatchingFragment();
}
