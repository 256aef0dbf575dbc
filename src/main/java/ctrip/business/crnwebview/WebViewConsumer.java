/*
 * Defines a single callback that receives a WebView for the caller to act on.
 */
package ctrip.business.crnwebview;

import android.webkit.WebView;

public interface WebViewConsumer {
    void accept(WebView webView);
}
