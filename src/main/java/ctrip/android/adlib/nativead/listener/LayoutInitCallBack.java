package ctrip.android.adlib.nativead.listener;

import android.app.Dialog;

import java.util.Map;


import ctrip.android.adlib.nativead.view.AdNativeLayout;

/**
 * Tells when a banner view or an insert dialog has been built, refreshed or destroyed, and
 * passes on its events.
 */
public abstract class LayoutInitCallBack {
    public void callBannerBack(int rst, AdNativeLayout adSdkView) {
    }

    public void callInsertBack(int rst, Dialog insertAdDialog, Object metricLog) {
    }

    public void onEvent(String type, int adType, Object message) {
    }

    public void onDestroy(AdNativeLayout adSdkView) {
    }

    public void onConfigChange(AdNativeLayout layout) {
    }

    public void onRefresh(AdNativeLayout adSdkView, String siteId, String siteType, AdResultCallBack adCallResult, boolean isLinkRefresh, Map<String, String> config) {
    }
}
