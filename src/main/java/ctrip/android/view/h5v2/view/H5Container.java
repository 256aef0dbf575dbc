/*
 * Opens a hybrid page. onCreate reads the URL and an optional title from the intent, builds its
 * content frame in code and hosts a ZTH5Fragment in it. The back key steps back through the web
 * view's history before leaving the page, which relies on h5Fragment being set in onCreate.
 */
package ctrip.android.view.h5v2.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.app.main.R;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.view.h5v2.ZTH5Fragment;

/**
 * The page that shows a hybrid (H5) URL in the web view of its h5Fragment. The URL comes in the
 * intent under "load url", the title under "url title".
 */
public class H5Container extends CtripBaseActivity {
    public static final String KEY_LOAD_URL = "load url";
    public static final String KEY_URL_TITLE = "url title";

    public String loadURL = "";
    public ZTH5Fragment h5Fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes "", so loadURL and the fragment's argument are never null.
        String url = getIntent().getStringExtra(KEY_LOAD_URL);
        loadURL = url == null ? "" : url;
        String title = getIntent().getStringExtra(KEY_URL_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.h5_container_content);
        setContentView(content);
        // When the activity is re-created, the fragment manager restores the earlier fragment into
        // this id; reusing it keeps a second fragment from being added on top.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.h5_container_content);
        if (shown instanceof ZTH5Fragment) {
            h5Fragment = (ZTH5Fragment) shown;
        } else {
            Bundle args = new Bundle();
            args.putString(KEY_LOAD_URL, loadURL);
            h5Fragment = new ZTH5Fragment(args);
            getSupportFragmentManager().beginTransaction().add(R.id.h5_container_content, h5Fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // mWebView is null before the fragment's view exists and after onDestroyView; back then
        // falls through to the default behaviour.
        H5WebView webView = h5Fragment == null ? null : h5Fragment.mWebView;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
