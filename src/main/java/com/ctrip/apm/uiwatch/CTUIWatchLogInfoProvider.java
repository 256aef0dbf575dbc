package com.ctrip.apm.uiwatch;

/**
 * The app's network state for the render reports: a description added to each report, and whether
 * the network is down (a failed page then counts as a network error).
 */
public interface CTUIWatchLogInfoProvider {

    String getNetworkStatusInfo();

    boolean isNetworkUnavailable();
}
