package com.app.base.shadow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.app.base.uc.H5Webview;

/**
 * Makes the web views a page runs scripts in: added to the activity's content, filling it when
 * visible, otherwise kept out of sight.
 */
public class ShadowWebEngine {

    private static ShadowWebEngine instance;

    public static synchronized ShadowWebEngine getInstance() {
        if (instance == null) {
            instance = new ShadowWebEngine();
        }
        return instance;
    }

    /** The new web view, or null when the activity is gone. */
    public H5Webview newWebView(Activity activity, boolean visible) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        H5Webview webView = new H5Webview(activity);
        webView.init(activity, null);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        webView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return webView;
    }
}
