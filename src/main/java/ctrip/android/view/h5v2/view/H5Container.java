package ctrip.android.view.h5v2.view;

import android.os.Bundle;
import android.text.TextUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

/**
 * The page that shows a hybrid (H5) URL in a web view. The URL comes in the intent under "load url",
 * the title under "url title".
 */
public class H5Container extends CtripBaseActivity {
    public static final String KEY_LOAD_URL = "load url";
    public static final String KEY_URL_TITLE = "url title";

    public String loadURL = "";
    private H5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(KEY_LOAD_URL);
        loadURL = url == null ? "" : url;
        String title = getIntent().getStringExtra(KEY_URL_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        webView = new H5WebView(this);
        setContentView(webView);
        webView.loadUrl(loadURL);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
