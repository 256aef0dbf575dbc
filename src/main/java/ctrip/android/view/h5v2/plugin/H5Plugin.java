package ctrip.android.view.h5v2.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import ctrip.android.view.h5v2.view.H5WebView;
import ctrip.foundation.util.LogUtil;

/**
 * Base of the native plugins a hybrid page calls through JavaScript. A plugin answers a call by
 * handing its result back to the page's callback function.
 */
public class H5Plugin {
    private static final String TAG = "H5Plugin";
    protected H5WebView mWebView;
    protected Activity h5Activity;
    protected Fragment h5Fragment;
    /**
     * Calls from the page arrive on the web view's JavaScript thread; work on the page is posted here.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The name the page's script calls the plugin by.
     */
    public String TAG() {
        return getClass().getSimpleName();
    }

    public void init(H5WebView webView) {
        mWebView = webView;
        Context context = webView == null ? null : webView.getContext();
        if (context instanceof Activity) {
            h5Activity = (Activity) context;
        }
    }

    /**
     * Plugs into a page shown by the fragment: the page calls the plugin under the name.
     */
    public void attach(Fragment fragment, H5WebView webView, String name) {
        init(webView);
        h5Fragment = fragment;
        h5Activity = fragment.getActivity();
        webView.addJavascriptInterface(this, name);
    }

    public void clear() {
        mWebView = null;
        h5Activity = null;
        h5Fragment = null;
    }

    /**
     * Logs a call from the page: the plugin and the command URL it received.
     */
    protected void writeLog(String fakeURL) {
        LogUtil.d(TAG, getClass().getSimpleName() + " " + fakeURL);
    }

    protected void callBackToH5(String tagName, Object result) {
        callBackToH5(tagName, null, result);
    }

    /**
     * Calls the page's window.app.callback with the tag, the error (null when none) and the result.
     */
    protected void callBackToH5(String tagName, String error, Object result) {
        final H5WebView webView = mWebView;
        if (webView != null) {
            webView.loadJsHolder.callBackToH5(tagName, error, result);
        }
    }
}
