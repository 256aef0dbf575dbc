package com.app.jsc;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge object a web page reaches as a JavaScript interface; results go back to the page's
 * callback by id.
 */
public class JsInteractor {

    protected final WebView mWebView;

    public JsInteractor(WebView webView) {
        this.mWebView = webView;
    }

    /** The result message: code, message, callback id and the data (a JSON text; kept as text when it does not parse). */
    public static String formatToJs(int code, String message, String callbackId, String data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("message", message);
            result.put("callbackId", callbackId);
            Object value = data;
            try {
                value = new JSONObject(data);
            } catch (JSONException | NullPointerException ignored) {
            }
            result.put("data", value);
        } catch (JSONException ignored) {
        }
        return result.toString();
    }

    /** Hands the result to the page's native-callback function, on the view's thread. */
    public static void resultToJs(final WebView webView, final String result) {
        if (webView == null) {
            return;
        }
        webView.post(() -> webView.evaluateJavascript("window.nativeCallback && window.nativeCallback(" + JSONObject.quote(result) + ")", null));
    }
}
