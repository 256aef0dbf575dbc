/*
 * Creates a WebView for each RN instance, with DOM storage on and a default WebViewClient, then
 * applies the JS props as React Native sets them. setSource prefers inline html over a uri when
 * both are given; a null source, or one with neither key, leaves the page as it is.
 */
package ctrip.business.crnwebview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.bridge.ReadableMap;

/**
 * The web view of React Native pages ("RNCWebView"): "source" loads its uri or its html,
 * "javaScriptEnabled" and "userAgent" set the page's settings.
 */
public class RNCWebViewManager extends SimpleViewManager<WebView> {
    public static final String REACT_CLASS = "RNCWebView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public WebView createViewInstance(ThemedReactContext reactContext) {
        WebView webView = new WebView(reactContext);
        // WebView leaves DOM storage off by default, and pages using localStorage need it.
        webView.getSettings().setDomStorageEnabled(true);
        // With a client set, links load inside this view instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @ReactProp(name = "source")
    public void setSource(WebView view, ReadableMap source) {
        if (source == null) {
            return;
        }
        if (source.hasKey("html")) {
            // With no baseUrl, relative links in the html have no base to resolve against.
            String baseUrl = source.hasKey("baseUrl") ? source.getString("baseUrl") : "";
            view.loadDataWithBaseURL(baseUrl, source.getString("html"), "text/html", "UTF-8", null);
        } else if (source.hasKey("uri")) {
            view.loadUrl(source.getString("uri"));
        }
    }

    @ReactProp(name = "javaScriptEnabled")
    public void setJavaScriptEnabled(WebView view, boolean enabled) {
        view.getSettings().setJavaScriptEnabled(enabled);
    }

    @ReactProp(name = "userAgent")
    public void setUserAgent(WebView view, String userAgent) {
        if (userAgent != null) {
            view.getSettings().setUserAgentString(userAgent);
        }
    }
}
