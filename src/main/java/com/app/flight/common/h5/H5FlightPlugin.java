/*
 * Lets JavaScript in an H5 web view show a short Android toast with the message it passes, in the
 * activity that hosts the plugin; init and clear do nothing, and TAG gives the plugin the name
 * "Flight".
 */
package com.app.flight.common.h5;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.app.base.h5.plugin.H5BasePlugin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.view.h5v2.view.H5WebView;

public class H5FlightPlugin extends H5BasePlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    public H5FlightPlugin(H5WebView webView) {
        super(webView);
    }

    @JavascriptInterface
    public void sayHello(String message) {
        // When an installed Robust patch reports that it supports this call, the patch runs
        // instead and no toast is shown.
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 25770, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(51400);
        Toast.makeText(h5Activity, message, Toast.LENGTH_SHORT).show();
        AppMethodBeat.o(51400);
    }

    @Override
    public void init() {
    }

    @Override
    public void clear() {
    }

    @Override
    public String TAG() {
        return "Flight";
    }
}
