package ctrip.android.adlib.nativead.listener;

import android.app.Dialog;

import ctrip.android.adlib.nativead.view.AdNativeLayout;

/**
 * Tells when a banner view or an insert dialog has been built, and passes on its events.
 */
public abstract class LayoutInitCallBack {
    public void callBannerBack(int rst, AdNativeLayout adSdkView) {
    }

    public void callInsertBack(int rst, Dialog insertAdDialog, Object metricLog) {
    }

    public void onEvent(String type, int adType, Object message) {
    }
}
