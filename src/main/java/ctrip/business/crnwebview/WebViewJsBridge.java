/*
 * Relays text from a page's script to React Native by turning each send call into a "topChange"
 * event on the WebView's own view id. The object is meant to be registered as a JavaScript
 * interface on the WebView it wraps, because it casts that WebView's context to ReactContext.
 */
package ctrip.business.crnwebview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class WebViewJsBridge {
    private WebView webView;

    public WebViewJsBridge(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void send(String message) {
        AppMethodBeat.i(133382);
        WritableMap event = Arguments.createMap();
        event.putString("message", message);

        ((ReactContext) webView.getContext()).getJSModule(RCTEventEmitter.class)
                .receiveEvent(webView.getId(), "topChange", event);
        AppMethodBeat.o(133382);

    }
}
