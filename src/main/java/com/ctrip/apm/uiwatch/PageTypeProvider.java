package com.ctrip.apm.uiwatch;

/**
 * A page that tells the watcher its kind ("Native", "H5", "CRN" or "Flutter"), its page view
 * identify, and whether it was recreated from saved state.
 */
public interface PageTypeProvider {
    String getPageType();

    String getUIWatchPageViewIdentify();

    boolean isRestoredFromBundle();
}
