/*
 * Exposes close and openURL to JavaScript running in an H5 web view that sits inside a
 * ZTWebViewDialog. Each call logs the fake URL it is given, parses it with H5URLCommand, and posts
 * the real work to mHandler instead of doing it on the thread that invoked the
 * @JavascriptInterface method. Both methods reach the dialog as the parent fragment of h5Fragment,
 * dismiss it only while its state is not saved, and answer the page through callBackToH5 with the
 * command's callback tag.
 */
package com.app.lib.dialog.webdialog;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.view.h5v2.plugin.H5Plugin;
import ctrip.android.view.h5v2.plugin.H5URLCommand;
import ctrip.android.view.h5v2.view.H5WebView;
import ctrip.foundation.crouter.CTRouter;

import org.json.JSONObject;

/**
 * h5活动Plugin
 */

public class H5MarketPlugin extends H5Plugin {
    /**
     * When PatchProxy.proxy reports a call as supported, the guarded method returns at once and
     * its own body, including the AppMethodBeat i/o pair, is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String TAG() {
        return "ZTMarket_a";
    }

    @Override
    public void init(H5WebView h5WebView) {
        if (PatchProxy.proxy(new Object[]{h5WebView}, this, changeQuickRedirect, false, 32003,
                new Class[]{H5WebView.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(132291);
        super.init(h5WebView);
        // Keeps the view in the inherited mWebView field after the superclass has done its own
        // setup.
        mWebView = h5WebView;
        AppMethodBeat.o(132291);
    }

    @Override
    public void clear() {

    }

    /**
     * 关闭当前打开的shell
     */
    @JavascriptInterface
    public void close(String fakeURL) {
        if (PatchProxy.proxy(new Object[]{fakeURL}, this, changeQuickRedirect, false, 32005,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(132308);
        writeLog(fakeURL);
        final H5URLCommand urlCommand = new H5URLCommand(fakeURL);
        urlCommand.getArgumentsDict();
        // Fragment and dialog work is posted to mHandler rather than run on the calling thread.
        mHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32007, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(132509);
                // A missing or finishing activity ends the call with no dismissal and no answer to
                // the page.
                if (h5Activity == null || h5Activity.isFinishing()) {
                    AppMethodBeat.o(132509);
                    return;
                }
                if (h5Fragment != null && h5Fragment.isAdded()) {
                    Fragment parent = h5Fragment.getParentFragment();
                    // Status stays "fail" unless the parent is a ZTWebViewDialog whose state is
                    // not yet saved, so a dialog past its saved state is left open and the page
                    // hears "fail".
                    String status = "fail";
                    if (parent instanceof ZTWebViewDialog){
                        if(!parent.isStateSaved()){
                            ((ZTWebViewDialog)parent).dismiss();
                            status = "ok";
                        }
                    }
                    callBackToH5(urlCommand.getCallbackTagName(), status);
                }
                AppMethodBeat.o(132509);
            }
        });
        AppMethodBeat.o(132308);
    }

    /**
     * 在线 打开新的页面，并且关闭当前页面
     */
    @JavascriptInterface
    public void openURL(String fakeURL) {
        if (PatchProxy.proxy(new Object[]{fakeURL}, this, changeQuickRedirect, false, 32004,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(132303);
        writeLog(fakeURL);
        final H5URLCommand urlCommand = new H5URLCommand(fakeURL);
        // Parsed now but read only inside the runnable: url is the page to open, and needClose,
        // default true, decides whether the dialog is dismissed.
        final JSONObject argumentsDict = urlCommand.getArgumentsDict();

        mHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32006, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(132624);
                // 是否必须关闭当前页面，默认关闭
                boolean needClose = argumentsDict.optBoolean("needClose", true);
                String shellURL = argumentsDict.optString("url");
                // optString gives an empty string for a missing url, so a missing or empty url
                // opens nothing and reports "empty url"; otherwise CTRouter opens it with the
                // activity as context and the page hears "ok".
                if (!TextUtils.isEmpty(shellURL)) {
                    CTRouter.openUri(h5Activity, shellURL);
                    callBackToH5(urlCommand.getCallbackTagName(), "ok");
                } else {
                    callBackToH5(urlCommand.getCallbackTagName(), "empty url", null);
                }

                // Closing does not depend on the url result; for example {"url":""} reports "empty
                // url" and still dismisses the dialog if its state is not saved.
                if (needClose && h5Activity != null) {
                    Fragment parent = h5Fragment.getParentFragment();
                    if (parent instanceof ZTWebViewDialog){
                        if(!parent.isStateSaved()){
                            ((ZTWebViewDialog)parent).dismiss();
                        }
                    }
                }
                AppMethodBeat.o(132624);
            }
        });
        AppMethodBeat.o(132303);
    }
}
