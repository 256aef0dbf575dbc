package com.app.hotfix;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Hot fixes of the app. This build ships no patch, so there is none to load: the app runs its
 * own code.
 */
public class HotfixTools {

    /** Loads the patches for the page's process; with none shipped, nothing is loaded. */
    public static void init(Activity activity) {
    }

    /** Lays a script-enabled WebView over the page, the host a slide-code patch would drive. */
    public static void addHackWebView(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
