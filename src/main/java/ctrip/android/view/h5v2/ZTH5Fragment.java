package ctrip.android.view.h5v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ctrip.android.view.h5v2.view.H5Container;
import ctrip.android.view.h5v2.view.H5WebView;

/**
 * An H5 page inside another page: the URL under "load url" in its arguments, shown in a web view
 * without the H5 navigation bar.
 */
public class ZTH5Fragment extends Fragment {
    public H5WebView mWebView;

    public ZTH5Fragment() {
    }

    public ZTH5Fragment(Bundle args) {
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new H5WebView(inflater.getContext());
        String url = getArguments() != null ? getArguments().getString(H5Container.KEY_LOAD_URL) : null;
        mWebView.loadUrl(url == null ? "" : url);
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
