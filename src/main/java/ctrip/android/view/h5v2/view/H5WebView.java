package ctrip.android.view.h5v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.view.h5v2.plugin.H5Plugin;
import ctrip.common.MainApplication;
import ctrip.common.plugin.HybridPluginProvider;

/**
 * The web view of hybrid pages: JavaScript on, DOM storage on, and the plugins the app's hybrid
 * plugin provider creates for it attached, each under its name, for the page's script to call.
 */
public class H5WebView extends WebView {
    public final LoadJsHolder loadJsHolder = new LoadJsHolder(this);
    private final List<H5Plugin> plugins = new ArrayList<>();

    public H5WebView(Context context) {
        super(context);
        init();
    }

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        MainApplication app = MainApplication.getInstance();
        HybridPluginProvider provider = app == null ? null : app.getZTInitHandler();
        if (provider != null && provider.isEnabled()) {
            for (H5Plugin plugin : provider.createH5Plugins(this)) {
                plugins.add(plugin);
                addJavascriptInterface(plugin, plugin.TAG());
            }
        }
    }

    @Override
    public void destroy() {
        for (H5Plugin plugin : plugins) {
            plugin.clear();
        }
        plugins.clear();
        super.destroy();
    }
}
