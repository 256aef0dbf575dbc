package com.app.base.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.base.ZTBaseActivity;
import com.app.base.model.WebDataModel;

/**
 * A web page in the app: shows the page of the WebDataModel passed under "dataModel", with its
 * title. Back walks the page's history first and leaves the page at its start.
 */
public class ZTWebActivity extends ZTBaseActivity {

    protected WebView webView;
    protected WebDataModel dataModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        Object model = getIntent().getSerializableExtra("dataModel");
        dataModel = model instanceof WebDataModel ? (WebDataModel) model : new WebDataModel();
        initTitle(dataModel.getTitle());
        if (dataModel.getUrl() != null && dataModel.getUrl().length() > 0) {
            webView.loadUrl(dataModel.getUrl());
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        onBack();
        return true;
    }

    /** One step back in the page's history; at its start the page closes. */
    public void onBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
