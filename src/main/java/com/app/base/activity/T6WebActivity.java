/*
 * Hosts a web page that gets the first say on back navigation. A Back key press or a tap on
 * btnBack clears backHasInvokedByJs, sends a "back" event to the page through JsInteractor, and
 * schedules a check 500 ms later that calls onBack unless the page has answered. The page answers
 * by calling NativeInterface.invokeBack, which sets the flag and, depending on the backCode it
 * sends, either closes the screen or leaves it open. invokeTitle lets the page set the activity
 * title.
 */
package com.app.base.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.SYLog;
import com.app.jsc.JsInteractor;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

@Deprecated
@Route(path = "/base/t6web")
public class T6WebActivity extends ZTWebActivity {
    private static final String HANDLE_BACK_ID = "back";
    private static final String TAG = "SyH5WebActivity";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written from the JavaScript bridge thread in invokeBack and read in the delayed check on the
     * main thread, hence volatile. True means the page has taken over the current back press.
     */
    private volatile boolean backHasInvokedByJs;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 770, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 765, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(211782);
        super.onCreate(savedInstanceState);
        // Exposes CommonJsInteractor to page scripts as window.NativeInterface. Only its
        // @JavascriptInterface methods are callable from JavaScript.
        this.webView.addJavascriptInterface(new CommonJsInteractor(this.webView), "NativeInterface");
        AppViewUtil.setClickListener(this, R.id.btnBack, this);
        AppMethodBeat.o(211782);
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 768, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(211785);
        // Cleared before the event is sent, so an answer to an earlier back press cannot suppress
        // this press's fallback.
        this.backHasInvokedByJs = false;
        handleBack();
        handleBackAsync();
        AppMethodBeat.o(211785);
        // Always consumes the key. The screen closes later through onBack, either from the page or
        // from the timed fallback.
        return true;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 769, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(211786);
        if (R.id.btnBack == view.getId()) {
            this.backHasInvokedByJs = false;
            handleBack();
            handleBackAsync();
        } else {
            super.onClick(view);
        }
        AppMethodBeat.o(211786);
    }

    private void handleBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(211783);
        // Sends a result with code 0, an empty message, id "back" and empty JSON data. The page's
        // reply arrives through invokeBack.
        JsInteractor.resultToJs(this.webView, JsInteractor.formatToJs(0, "", "back", "{}"));
        AppMethodBeat.o(211783);
    }

    private void handleBackAsync() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 767, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(211784);
        this.webView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 771, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(205858);
                // If the page has not called invokeBack within 500 ms, it is treated as not
                // handling back and the activity closes.
                if (!T6WebActivity.this.backHasInvokedByJs) {
                    T6WebActivity.this.onBack();
                }
                AppMethodBeat.o(205858);
            }
        }, 500);
        AppMethodBeat.o(211784);
    }

    public class CommonJsInteractor extends JsInteractor {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CommonJsInteractor(WebView mWebView) {
            super(mWebView);
        }

        /**
         * Runs on the WebView bridge thread, not the main thread. Setting the flag first stops the
         * timed fallback even when the page decides to stay. Example: {"data":{"backCode":1}}
         * keeps the screen open, while {"data":{"backCode":0}} or {"data":{}} closes it, because
         * optInt defaults to 0.
         */
        @JavascriptInterface
        public void invokeBack(String params) {
            if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 772, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(179291);
            T6WebActivity.this.backHasInvokedByJs = true;
            SYLog.info(T6WebActivity.TAG, "invokeBack is : " + params);
            try {
                if (new JSONObject(params).optJSONObject("data").optInt("backCode") == 0) {
                    postBack();
                }
            } catch (Exception e) {
                postBack();
            }
            AppMethodBeat.o(179291);
        }

        @JavascriptInterface
        public void invokeTitle(final String title) {
            if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 773, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(179295);
            T6WebActivity.this.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 775, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(208003);
                    T6WebActivity.this.setTitle(title);
                    AppMethodBeat.o(208003);
                }
            });
            AppMethodBeat.o(179295);
        }

        /**
         * Posts onBack to the main thread because invokeBack runs on the bridge thread.
         */
        private void postBack() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 774, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(179304);
            T6WebActivity.this.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 776, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(209374);
                    T6WebActivity.this.onBack();
                    AppMethodBeat.o(209374);
                }
            });
            AppMethodBeat.o(179304);
        }
    }
}
