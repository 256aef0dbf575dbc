package com.app.base.uc;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view for H5 pages: JavaScript and DOM storage on, links kept inside the view.
 */
public class H5Webview extends WebView {

    public H5Webview(Context context) {
        this(context, null);
    }

    public H5Webview(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /** Binds the view to its page; a null client keeps links inside the view. */
    public void init(Activity activity, WebViewClient client) {
        setWebViewClient(client != null ? client : new WebViewClient());
    }
}
