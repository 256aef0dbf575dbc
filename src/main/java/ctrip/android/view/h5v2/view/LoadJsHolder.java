package ctrip.android.view.h5v2.view;

import org.json.JSONObject;

import java.util.Map;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Runs script in a hybrid page's web view: answers to the page's window.app.callback.
 */
public class LoadJsHolder {
    private static final String TAG = "LoadJsHolder";
    private final H5WebView webView;

    LoadJsHolder(H5WebView webView) {
        this.webView = webView;
    }

    public void callBackToH5(String tagName, Object result) {
        callBackToH5(tagName, null, result);
    }

    /**
     * Calls the page's window.app.callback with the tag, the error (null when none) and the result.
     */
    public void callBackToH5(String tagName, String error, Object result) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("tagname", tagName);
            payload.put("error_code", error == null ? JSONObject.NULL : error);
            payload.put("param", result == null ? JSONObject.NULL : result instanceof Map ? new JSONObject((Map<?, ?>) result) : result);
        } catch (Exception e) {
            LogUtil.e(TAG, "callBackToH5", e);
        }
        final String script = "window.app && window.app.callback && window.app.callback(" + payload + ");";
        ThreadUtils.runOnUiThread(() -> webView.evaluateJavascript(script, null));
    }
}
