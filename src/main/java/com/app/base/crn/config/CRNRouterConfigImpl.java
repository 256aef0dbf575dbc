/*
 * Provides the router hooks that the CRN framework calls through CRNConfig.CRNRouterConfig, as one
 * shared instance. Only handleCRNProfile does any work: it opens the QR-code CaptureActivity. The
 * other hooks are empty, and openUrl always reports false.
 */
package com.app.base.crn.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.base.qrcode.CaptureActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.ActivityStack;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.IPageManager;

import org.json.JSONObject;

public class CRNRouterConfigImpl implements CRNConfig.CRNRouterConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the static initializer; the private constructor keeps this as the only instance.
     */
    public static final CRNConfig.CRNRouterConfig INSTANCE;

    private CRNRouterConfigImpl() {
    }

    static {
        AppMethodBeat.i(132538);
        INSTANCE = new CRNRouterConfigImpl();
        AppMethodBeat.o(132538);
    }

    @Override
    public IPageManager getPageManager() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1808, new Class[0], IPageManager.class);
        if (proxyResult.isSupported) {
            return (IPageManager) proxyResult.result;
        }
        AppMethodBeat.i(132505);
        // A new anonymous manager is created on each call, and its popPageWithCallback ignores all
        // of its arguments.
        IPageManager pageManager = new IPageManager() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void popPageWithCallback(ActivityStack.ActivityProxy activityProxy, String pageName, JSONObject params) {
            }
        };
        AppMethodBeat.o(132505);
        return pageManager;
    }

    @Override
    public void gotoHome(Activity activity) {
    }

    @Override
    public void handleCRNProfile(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1809, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(132529);
        // Starts the scanner from the given activity, so activity must be non-null and able to
        // start activities.
        activity.startActivity(new Intent(activity, CaptureActivity.class));
        AppMethodBeat.o(132529);
    }

    @Override
    public void logCRNPage(String url) {
    }

    @Override
    public boolean openUrl(Context context, String url, String title) {
        // Returns false for every context, url and title without opening anything.
        return false;
    }
}
