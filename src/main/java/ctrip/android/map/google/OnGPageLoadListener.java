/*
 * Mirrors four WebViewClient hooks so the Google map view can pass on its page's load events.
 * shouldOverrideUrlLoading returns void here, so a listener cannot cancel a navigation.
 */
package ctrip.android.map.google;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/** Told the steps of loading the Google map's page. */
public interface OnGPageLoadListener {
    void onPageStarted(WebView webView, String url, Bitmap favicon);

    void onPageFinished(WebView webView, String url);

    void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error);

    void shouldOverrideUrlLoading(WebView webView, WebResourceRequest request);
}
