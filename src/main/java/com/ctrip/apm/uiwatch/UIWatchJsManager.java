package com.ctrip.apm.uiwatch;

/**
 * Holds the provider the app sets for the script side of the web page watch.
 */
public class UIWatchJsManager {

    /** The app's script side of the web page watch. */
    public interface UIWatchJsProvider {
    }

    private static final UIWatchJsManager sInstance = new UIWatchJsManager();

    private volatile UIWatchJsProvider mJsProvider;

    public static UIWatchJsManager getInstance() {
        return sInstance;
    }

    public void setJsProvider(UIWatchJsProvider jsProvider) {
        mJsProvider = jsProvider;
    }

    public UIWatchJsProvider getJsProvider() {
        return mJsProvider;
    }
}
