/*
 * Exposes a React Native module named URL that lets scripts open links from the current screen.
 * openURL and handleOpenURL, which openURLWithExtend reaches, share one path. They parse the link
 * and send Base64-encoded links of type 4 under the wireless scheme to the system browser. Other
 * links go to CTRouter, with an ACTION_VIEW intent as the fallback when the router returns false.
 * openURLWithCallback stores the script's callback on the current CRN activity, and onEvent later
 * answers that callback with text kept in H5Global. For that reason the module registers with
 * CtripEventBus when it is built and unregisters when the bridge is torn down.
 */
package com.app.base.crn.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.fbreact.specs.NativeURLSpec;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.events.ToggleUrlCallbackEvent;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.preloadv2.CRNBaseActivityV2;
import ctrip.android.view.h5.util.H5Global;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.crouter.CTRouter;
import ctrip.foundation.crouter.core.CTUriRequest;
import ctrip.foundation.crouter.core.CTUriRequestParams;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@ReactModule(name = NativeURLModule.NAME)
public class NativeURLModule extends NativeURLSpec {
    /**
     * The name scripts use to look up the module; getName and the ReactModule annotation both read
     * this constant, so they cannot drift apart.
     */
    public static final String NAME = "URL";
    /**
     * Shared by every PatchProxy check in the class; whenever a check reports isSupported, the
     * method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void canOpenURL(String url, Callback callback) {

    }

    /**
     * Registering here is what lets onEvent receive ToggleUrlCallbackEvent for as long as the
     * bridge lives.
     */
    public NativeURLModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        AppMethodBeat.i(142403);
        CtripEventBus.register(this);
        AppMethodBeat.o(142403);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2033, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(142601);
        super.onCatalystInstanceDestroy();
        // Unregistering stops the bus from holding this module and delivering events to it after
        // the bridge is destroyed.
        CtripEventBus.unregister(this);
        AppMethodBeat.o(142601);
    }

    @Override
    public void openURL(final String url, @Nullable String title) {
        if (PatchProxy.proxy(new Object[]{url, title}, this, changeQuickRedirect, false, 2024, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(142437);
        // Each early return calls AppMethodBeat.o with the same number as the matching i call, so
        // the pairs stay balanced on every exit.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(142437);
            return;
        }
        try {
            Activity activity = getCurrentActivity();
            Uri uri = Uri.parse(url);
            String type = "";
            String urlParam = "";
            // Query parsing has its own try block. If getQueryParameter throws, as it does for an
            // opaque link such as mailto:x, type and urlParam stay empty and the link takes the
            // router branch.
            try {
                type = uri.getQueryParameter("type");
                urlParam = uri.getQueryParameter("url");
            } catch (Exception e) {
                e.printStackTrace();

            }
            // All three tests must pass: the wireless prefix, a non-empty url parameter, and type
            // equal to 4 in any case. The url parameter is then Base64-decoded as UTF-8 and handed
            // to the system browser; invalid Base64 throws and is caught below.
            if (url.startsWith("ctrip://wireless") && !TextUtils.isEmpty(urlParam)
                    && "4".equalsIgnoreCase(type)) {
                //external
                byte[] urlByte = Base64.decode(urlParam, Base64.DEFAULT);
                if (null != urlByte) {
                    String urlDecoder = new String(urlByte, "UTF-8");
                    openURLWithDefaultBrowser(activity, urlDecoder);
                }
                // The trace records the link as received, not the decoded one.
                Map<String, String> ubtLog = new HashMap<>();
                ubtLog.put("url", url);
                UBTLogUtil.logDevTrace("o_crn_openurl", ubtLog);
            } else {
                // The router gets the first try; only when it returns false does the raw parsed
                // uri go out as an ACTION_VIEW intent.
                boolean bOpen = CTRouter.openUri(activity, url, title);
                if (!bOpen) {
                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
                    openUrlIntent.setData(uri);
                    activity.startActivity(openUrlIntent);
                }
            }

        } catch (Throwable e) {
            // Every Throwable, including a failed startActivity, is logged and swallowed, so the
            // script gets no error back.
            LogUtil.e("error when open url", e);
        }
        AppMethodBeat.o(142437);
    }

    @Override
    public void openURLWithCallback(String url, @Nullable String title, Callback callback) {
        if (PatchProxy.proxy(new Object[]{url, title, callback}, this, changeQuickRedirect, false, 2025, new Class[]{String.class, String.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(142451);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(142451);
            return;
        }
        // The link is opened synchronously first, and the callback is then attached to whatever
        // activity is current at that point. Any other activity type never receives the callback
        // along this path.
        openURL(url, title);
        Activity activity = getCurrentActivity();
        // 这里打开后要监听返回,所以必须是这两种Activity
        if (activity instanceof CRNBaseActivity) {
            CRNBaseActivity crnBaseActivity = (CRNBaseActivity) activity;
            crnBaseActivity.setOpenURLCallback(callback);
        } else if (activity instanceof CRNBaseActivityV2) {
            CRNBaseActivityV2 crnBaseActivityV2 = (CRNBaseActivityV2) activity;
            crnBaseActivityV2.setOpenURLCallback(callback);
        }
        AppMethodBeat.o(142451);
    }

    @Override
    public void openURLWithDefaultBrowser(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 2026, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(142471);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(142471);
            return;
        }
        // The private overload below also returns without doing anything when the activity is
        // null.
        Activity activity = getCurrentActivity();
        openURLWithDefaultBrowser(activity, url);
        AppMethodBeat.o(142471);

    }

    @Override
    public void openURLWithPreloadKey(final String crnUrl, @Nullable String title, final String instanceKey) {
        if (PatchProxy.proxy(new Object[]{crnUrl, title, instanceKey}, this, changeQuickRedirect, false, 2027, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(142487);
        // The work is posted through ThreadUtils instead of running inline, so the current
        // activity is looked up only when the runnable runs. When no activity exists then, nothing
        // opens.
        ThreadUtils.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2036, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(205209);
                final Activity activity = getCurrentActivity();
                if (null == activity) {
                    AppMethodBeat.o(205209);
                    return;
                }
                CTUriRequestParams params = new CTUriRequestParams();
                params.setInstanceKey(instanceKey);
                // The marker is appended as plain text, so a link ending in ?x=1 becomes
                // ?x=1&usepreloadv2=yes. The instance key travels in the request params, not in
                // the URL.
                CTRouter.openUri(new CTUriRequest.Builder().context(getCurrentActivity())
                        .url(crnUrl + "&usepreloadv2=yes").params(params).build());
                AppMethodBeat.o(205209);
            }
        });
        AppMethodBeat.o(142487);
    }


    /**
     * Shared by openURL, handleOpenURL and the public single-argument method. It starts a plain
     * ACTION_VIEW intent on the given activity.
     */
    private void openURLWithDefaultBrowser(Activity activity, String url) {
        if (PatchProxy.proxy(new Object[]{activity, url}, this, changeQuickRedirect, false, 2031, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(142567);
        // A null activity or an empty link does nothing.
        if (activity == null || TextUtils.isEmpty(url)) {
            AppMethodBeat.o(142567);
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        AppMethodBeat.o(142567);
    }

    @Override
    public void openURLWithExtend(String url, ReadableMap params) {
        if (PatchProxy.proxy(new Object[]{url, params}, this, changeQuickRedirect, false, 2030, new Class[]{String.class, ReadableMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(142552);
        String title = "";
        // The title defaults to an empty string when absent. The whole params map, title included,
        // is also forwarded later as extension data.
        if (null != params && params.hasKey("title")) {
            title = params.getString("title");
        }
        handleOpenURL(url, title, params);
        AppMethodBeat.o(142552);
    }

    @Subscribe
    public void onEvent(ToggleUrlCallbackEvent toggleUrlCallbackEvent) {
        if (PatchProxy.proxy(new Object[]{toggleUrlCallbackEvent}, this, changeQuickRedirect, false, 2032, new Class[]{ToggleUrlCallbackEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(142586);
        // Events that carry no callback are ignored, so only a callback stored earlier through
        // openURLWithCallback gets answered.
        if (toggleUrlCallbackEvent == null || toggleUrlCallbackEvent.openURLCallback == null) {
            AppMethodBeat.o(142586);
            return;
        }
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putString("data", H5Global.h5WebViewCallbackString);
        // The callback receives the standard success map and a map whose data key holds the shared
        // H5 callback text.
        CRNPluginManager.gotoCallback(toggleUrlCallbackEvent.openURLCallback, CRNPluginManager.buildSuccessMap(), writableMap);
        // Clearing the text after replying keeps a later callback from receiving a stale value.
        H5Global.h5WebViewCallbackString = "";
        AppMethodBeat.o(142586);
    }

    private Map<String, String> getExtendDataFromReadableMap(ReadableMap extendMap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{extendMap}, this, changeQuickRedirect, false, 2029, new Class[]{ReadableMap.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        AppMethodBeat.i(142533);
        // Starting with an empty map means a null input or a failed conversion yields an empty
        // map, never null.
        Map<String, String> extendDataMap = new HashMap<>();
        try {
            if (null != extendMap) {
                extendDataMap = ReactNativeJson.toStringHashMap(extendMap);
            }
        } catch (Throwable e) {
            LogUtil.e("NativeURLModule", "getExtendDataFromReadableMap exception", e);
        }
        AppMethodBeat.o(142533);
        return extendDataMap;
    }

    private void handleOpenURL(String url, @Nullable String title, ReadableMap params) {
        // Only the closeCurrentPage check below sets this flag, and the flag is what triggers
        // finishing the page at the end.
        boolean isClosePage = false;
        if (PatchProxy.proxy(new Object[]{url, title, params}, this, changeQuickRedirect, false, 2028, new Class[]{String.class, String.class, ReadableMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(142515);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(142515);
            return;
        }
        try {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                // When the bridge has no current activity, the app-wide one from
                // FoundationContextHolder is used instead.
                activity = FoundationContextHolder.getCurrentActivity();
            }
            Uri uri = Uri.parse(url);
            String type = "";
            String urlParam = "";
            try {
                // type and url are read from the link before the closeCurrentPage marker is
                // removed.
                type = uri.getQueryParameter("type");
                urlParam = uri.getQueryParameter("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The marker is removed by plain text replacement, and the uri is reparsed from the
            // result. For example, ?a=1&closeCurrentPage=YES becomes ?a=1&. This happens only when
            // an activity exists and the link has the wireless prefix.
            if (null != activity && url.startsWith("ctrip://wireless")
                    && url.contains("closeCurrentPage=YES")) {
                url = url.replace("closeCurrentPage=YES", "");
                uri = Uri.parse(url);
                isClosePage = true;
            }
            if (url.startsWith("ctrip://wireless") && !TextUtils.isEmpty(urlParam)
                    && "4".equalsIgnoreCase(type)) {
                //external
                byte[] urlByte = Base64.decode(urlParam, Base64.DEFAULT);
                if (null != urlByte) {
                    String urlDecoder = new String(urlByte, "UTF-8");
                    openURLWithDefaultBrowser(activity, urlDecoder);
                }
                Map<String, String> ubtLog = new HashMap<>();
                ubtLog.put("url", url);
                UBTLogUtil.logDevTrace("o_crn_openurl", ubtLog);
            } else {
                // Unlike openURL, the router request here carries the title and the converted
                // extension map.
                CTUriRequestParams ctUriRequestParams = new CTUriRequestParams();
                ctUriRequestParams.setTitle(title);
                ctUriRequestParams.setExtParams(getExtendDataFromReadableMap(params));
                boolean isOpenUri = CTRouter.openUri(new CTUriRequest.Builder().context(activity)
                        .url(url).params(ctUriRequestParams).build());
                if (!isOpenUri) {
                    Intent openUrlIntent =
                            new Intent(Intent.ACTION_VIEW);
                    openUrlIntent.setData(uri);
                    activity.startActivity(openUrlIntent);
                }
            }
            // The old page closes only if it is still alive. The finish is run on the UI thread
            // after a 300 ms delay, once the new page has been launched.
            // overridePendingTransition(0, 0) suppresses the exit animation.
            if (null != activity && isClosePage && !activity.isFinishing() && !activity.isDestroyed()) {
                final Activity finalActivity = activity;
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2037, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(209962);
                        finalActivity.finish();
                        finalActivity.overridePendingTransition(0, 0);
                        AppMethodBeat.o(209962);
                    }
                }, 300);
            }

        } catch (Throwable e) {
            LogUtil.e("error when open url", e);
        }
        AppMethodBeat.o(142515);
    }
}
