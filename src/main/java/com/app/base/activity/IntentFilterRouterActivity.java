/*
 * Entry activity for externally opened links, push payloads, shortcuts and widgets. goHomePage
 * runs on both creation and each new intent. It reads the URI from the intent data, which a push
 * "payload" JSON with a "url" field can replace. If the user protocol is not agreed it hands off
 * to first launch; if there is no URI it finishes. Otherwise processIntent fills the source
 * fields, dispatchActivityByUri routes the URI, and ubtExtenalLink logs where the open came from.
 * Delayed finishing goes through the single finishRunnable, which is re-posted each time it is
 * scheduled.
 */
package com.app.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.base.ZTBaseActivity;
import com.app.base.activity.deeplink.DeepLinkManager;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.protocol.UserProtocolManager;
import com.app.base.push.model.PushAction;
import com.app.base.push.service.PushNotifyService;
import com.app.base.push.utils.PushCacheUtils;
import com.app.base.router.ZTRouter;
import com.app.base.tripad.TripAdManager;
import com.app.base.utils.SYLog;
import com.app.base.utils.StringUtil;
import com.app.base.utils.uri.URIUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.LinkSourceTracker;
import ctrip.common.MainApplication;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class IntentFilterRouterActivity extends ZTBaseActivity {
    /**
     * Holds the same literal that processIntent reads as the widget extra key.
     */
    public static final String APP_WIDGET = "app_widget";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "IntentFilterRouter";
    /**
     * Set only by processIntent, and only on API 25 or higher; otherwise false.
     */
    private boolean isFrom3dTouch;
    /**
     * Value of the "app_widget" extra; null when absent, and a non-empty value marks a widget
     * open.
     */
    private String fromAppWidget;
    /**
     * Starts as "" and is set from mUri in processIntent, then logged and substring-checked in
     * ubtExtenalLink.
     */
    private String url;
    /**
     * Read from the "needLogin" extra, defaulting to false.
     */
    private boolean needLogin;
    /**
     * Set in goHomePage from the intent data, then possibly replaced by the payload URL; every
     * later step reads it.
     */
    private Uri mUri;

    public String zxGeneratePageId() {
        return "10650034800";
    }

    public String tyGeneratePageId() {
        return "10650034802";
    }

    /**
     * Builds finishRunnable once here so that penddingFinish can remove an already queued instance
     * before posting it again.
     */
    public IntentFilterRouterActivity() {
        AppMethodBeat.i(208821);
        this.isFrom3dTouch = false;
        this.fromAppWidget = null;
        this.url = "";
        this.finishRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 754, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(207427);
                // Runs on the UI thread when posted by penddingFinish, and calls superPurelyFinish
                // on the outer activity.
                IntentFilterRouterActivity.this.superPurelyFinish();
                AppMethodBeat.o(207427);
            }
        };
        AppMethodBeat.o(208821);
    }

    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 746, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(208823);
        super.onCreate(bundle);
        goHomePage();
        AppMethodBeat.o(208823);
    }

    private void goHomePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(208824);
        // Intent data is the default target; a payload "url" below takes precedence.
        this.mUri = getIntent().getData();
        TripAdManager.INSTANCE.setCanShowSplashAdMark(false);
        // Without agreement, only firstGoMain runs: no logging, payload handling or routing
        // happens, and the activity is not finished here.
        if (!UserProtocolManager.isAgreed()) {
            DeepLinkManager.firstGoMain(this);
            AppMethodBeat.o(208824);
            return;
        }
        actionLogPage();
        String stringExtra = getIntent().getStringExtra("payload");
        // A payload that is not valid JSON is swallowed by the catch, and mUri keeps the intent
        // data. The raw payload is cached either way. Example: a payload of {"url":"x"} sets mUri
        // to Uri.parse("x") and sends a CLICK push event.
        if (!TextUtils.isEmpty(stringExtra)) {
            try {
                JSONObject jSONObject = new JSONObject(stringExtra);
                String optString = jSONObject.optString("url");
                if (!TextUtils.isEmpty(optString)) {
                    this.mUri = Uri.parse(optString);
                }
                PushNotifyService.sendGetuiPushEvent(getIntent().getStringExtra("gttask"), getIntent().getStringExtra("gtaction"), jSONObject, PushAction.CLICK);
            } catch (Exception unused) {
            }
            PushCacheUtils.INSTANCE.cacheGtCsData(stringExtra);
        }
        Uri uri = this.mUri;
        // With neither intent data nor a payload URL, the activity closes with nothing routed or
        // logged.
        if (uri == null) {
            finish();
            AppMethodBeat.o(208824);
            return;
        }
        // processIntent must run before ubtExtenalLink, because it fills url, isFrom3dTouch and
        // fromAppWidget, which the logging reads.
        processIntent();
        dispatchActivityByUri();
        ubtExtenalLink();
        String uriMessage = "Uri: " + uri.toString();
        AppMethodBeat.o(208824);
    }

    private void processIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(208825);
        Intent intent = getIntent();
        // API 25 is the level where launcher app shortcuts exist; on older devices the extra is
        // ignored.
        if (Build.VERSION.SDK_INT >= 25) {
            this.isFrom3dTouch = intent.getBooleanExtra("shortcut_3d_touch", false);
        } else {
            this.isFrom3dTouch = false;
        }
        this.fromAppWidget = intent.getStringExtra("app_widget");
        Uri uri = this.mUri;
        if (uri != null) {
            this.url = uri.toString();
        }
        this.needLogin = intent.getBooleanExtra("needLogin", false);
        AppMethodBeat.o(208825);
    }

    private void dispatchActivityByUri() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(208826);
        Uri uri = this.mUri;
        if (uri == null) {
            AppMethodBeat.o(208826);
        } else if ("/callback/empty".equals(uri.getPath())) {
            URIUtil.openURI(this, this.mUri.toString());
            superPurelyFinish();
            AppMethodBeat.o(208826);
        } else if ("/pay/zhimago".equals(this.mUri.getPath())) {
            URIUtil.openURI(this, "/callback/empty");
            this.mUri.getQueryParameter("success");
            superPurelyFinish();
            AppMethodBeat.o(208826);
        } else {
            // If the home screen already exists, the jump happens now. Otherwise the URI is stored
            // in DeepLinkManager, the root route "/" is started, and finish is queued with no
            // delay.
            if (MainApplication.getInstance().isHomeCreated) {
                penddingOpenUri(true);
            } else {
                DeepLinkManager.INSTANCE.setLinkUri(this.mUri);
                ZTRouter.with(this).target("/").start();
                penddingFinish(0L);
            }
            AppMethodBeat.o(208826);
        }
    }

    private void ubtExtenalLink() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(208827);
        // Source label precedence is shortcut, then widget, then plain url. Example: a widget
        // extra of "x" with no shortcut flag logs "appwidget".
        if (this.isFrom3dTouch) {
            LinkSourceTracker.getInstance().trackExternalOpen("shortcut", this.url, LinkSourceTracker.getInstance().getPageInfo(MainApplication.getCurrentActivity()));
        } else if (StringUtil.strIsNotEmpty(this.fromAppWidget)) {
            LinkSourceTracker.getInstance().trackExternalOpen("appwidget", this.url, LinkSourceTracker.getInstance().getPageInfo(MainApplication.getCurrentActivity()));
        } else {
            LinkSourceTracker.getInstance().trackExternalOpen("url", this.url, LinkSourceTracker.getInstance().getPageInfo(MainApplication.getCurrentActivity()));
        }
        Intent intent = getIntent();
        String ubt = intent.getStringExtra("ubt");
        // The optional "ubt" extra names a trace event, logged with the "pageid" and "comment"
        // extras; absent values go in as null.
        if (!TextUtils.isEmpty(ubt)) {
            String pageId = intent.getStringExtra("pageid");
            String comment = intent.getStringExtra("comment");
            HashMap ubtParams = new HashMap();
            ubtParams.put("PageId", pageId);
            ubtParams.put("Comment", comment);
            ZTUBTLogUtil.logTrace(ubt, ubtParams);
        }
        String ubtNotification = intent.getStringExtra("ubtNotification");
        if (!TextUtils.isEmpty(ubtNotification)) {
            String notificationPageId = intent.getStringExtra("PageId");
            String outFlowLine = intent.getStringExtra("OutFlowLine");
            String typeSndAttr = intent.getStringExtra("TypeSndAttr");
            String cardType = intent.getStringExtra("CardType");
            // Defaults to -1 when the notification omits ActivityId.
            int activityId = intent.getIntExtra("ActivityId", -1);
            HashMap notificationParams = new HashMap();
            notificationParams.put("PageId", notificationPageId);
            notificationParams.put("OutFlowLine", outFlowLine);
            notificationParams.put("TypeSndAttr", typeSndAttr);
            notificationParams.put("CardType", cardType);
            notificationParams.put("ActivityId", Integer.valueOf(activityId));
            ZTUBTLogUtil.logTrace(ubtNotification, notificationParams);
        }
        // Extra trace only when the widget extra equals "littleZhi"; the emptiness check is
        // already covered by the equals test.
        if (StringUtil.strIsNotEmpty(this.fromAppWidget) && "littleZhi".equals(this.fromAppWidget)) {
            HashMap widgetParams = new HashMap();
            widgetParams.put("PageId", "10650082011");
            widgetParams.put("Comment", "出行小组件页_无_小助手模块_点击");
            ZTUBTLogUtil.logTrace("TZHWidget_XiaoZhi_click", widgetParams);
        }
        // Logged on every routed open, whatever the source.
        HashMap openParams = new HashMap();
        openParams.put("url", this.url);
        openParams.put("taskRoot", Boolean.valueOf(isTaskRoot()));
        openParams.put("isFrom3dTouch", Boolean.valueOf(this.isFrom3dTouch));
        openParams.put("isFromAppWidget", this.fromAppWidget);
        ZTUBTLogUtil.logTrace("o_openZTURL", openParams);
        SYLog.d(TAG, "ubt: " + openParams);
        // Sends the same parameters under a second event when the URL contains "huanxingsource".
        if (this.url.contains("huanxingsource")) {
            ZTUBTLogUtil.logTrace("190838", openParams);
        }
        AppMethodBeat.o(208827);
    }

    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 745, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(208822);
        super.onNewIntent(intent);
        // setIntent is needed so that the getIntent calls inside goHomePage read the new extras
        // and data instead of the launching intent.
        setIntent(intent);
        goHomePage();
        AppMethodBeat.o(208822);
    }

    public void penddingOpenUri(boolean openNow) {
        if (PatchProxy.proxy(new Object[]{new Byte(openNow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 751, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(208828);
        // Does nothing without a URI; otherwise it performs the jump and then queues the finish.
        if (this.mUri == null) {
            AppMethodBeat.o(208828);
            return;
        }
        String openMessage = "penddingOpenUrl call：" + this.mUri;
        DeepLinkManager.doRealJump(this, this.mUri);
        penddingFinish(0L);
        AppMethodBeat.o(208828);
    }

    private void penddingFinish(Long delay) {
        if (PatchProxy.proxy(new Object[]{delay}, this, changeQuickRedirect, false, 752, new Class[]{Long.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(208829);
        // Removing first ensures only one finishRunnable is queued, even if several calls schedule
        // it. Both callers pass 0L.
        ThreadUtils.removeCallback(this.finishRunnable);
        ThreadUtils.runOnUiThread(this.finishRunnable, delay.longValue());
        AppMethodBeat.o(208829);
    }

    private Runnable finishRunnable;

    /**
     * Forwards focus changes to AppMethodBeat.at for tracing after the normal handling.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 753, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
