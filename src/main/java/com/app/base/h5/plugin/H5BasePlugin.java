package com.app.base.h5.plugin;

import ctrip.android.view.h5v2.plugin.H5Plugin;
import ctrip.android.view.h5v2.view.H5WebView;

/** A business plugin of hybrid pages: bound to its web view on creation, then set up by {@link #init()}; named by {@link #TAG()}. */
public abstract class H5BasePlugin extends H5Plugin {

    public H5BasePlugin(H5WebView webView) {
        init(webView);
        init();
    }

    public abstract void init();

    public abstract String TAG();
}
