/*
 * Application subclass that records boot timestamps, hands startup work to AppLaunchManager and
 * overlays a watermark on each newly created activity. The constructor, attachBaseContext and
 * onCreate run in that order and each records its own timing point. onCreate either takes a fix
 * path or runs the normal init tasks, both only after the user protocol is agreed. The instance
 * then registers itself as its own activity lifecycle listener. The shared count of started
 * activities detects entering and leaving the foreground, and APP_BOOT_TIMESTAMP marks the start
 * of each foreground session.
 */
package com.app.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.BaseApplication;
import com.app.base.boot.ZTAppBootUtil;
import com.app.base.business.RuleInteface;
import com.app.base.fix.AppFixManager;
import com.app.base.protocol.UserProtocolManager;
import com.app.base.utils.watermark.WatermarkManager;
import com.app.common.widget.AppWidgetPinHelper;
import com.app.jsc.BaseService;
import com.app.main.entrance.MainActivity;
import com.app.main.init.AppInitializer;
import com.app.main.init.handler.AppInitHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.common.CtripAppInitializer;
import ctrip.common.plugin.HybridPluginProvider;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;

import org.simple.eventbus.EventBus;

public class ZTApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once, in the constructor, to the wall-clock time the application object was built.
     */
    public static long APP_BIRTH_TIME;
    /**
     * Starts equal to APP_BIRTH_TIME and is reset whenever count goes from 0 to 1, so it always
     * holds the start of the current foreground session.
     */
    public static long APP_BOOT_TIMESTAMP;
    private HybridPluginProvider zTInitHandler;
    /**
     * Number of activities started but not yet stopped; only onActivityStarted and
     * onActivityStopped change it.
     */
    public int count;
    public WatermarkManager watermarkManager;

    public ZTApplication() {
        AppMethodBeat.i(145534);
        this.zTInitHandler = null;
        this.count = 0;
        this.watermarkManager = WatermarkManager.get();
        ZTAppBootUtil.recordAppBirthTs();
        APP_BIRTH_TIME = System.currentTimeMillis();
        APP_BOOT_TIMESTAMP = System.currentTimeMillis();
        AppMethodBeat.o(145534);
    }

    private void runFixInit() {
        // Every method here opens with this patch-proxy check: when it reports isSupported, the
        // patched result is used and the body, trace markers included, is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32427, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145585);
        // Reached only from onCreate's fix branch, which replaces the normal launch.
        AppLaunchManager.INSTANCE.launchFixTasks(this);
        AppMethodBeat.o(145585);
    }

    @Override
    public void attachBaseContext(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32423, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145545);
        // The attach start is recorded before super so the timing covers the whole attach.
        ZTAppBootUtil.recordApplicationAttachStartTs();
        super.attachBaseContext(context);
        // Runs after super, so the base context is already set when AppLaunchManager and the
        // watermark manager receive this application.
        AppLaunchManager.INSTANCE.onAttachBaseContext(context);
        this.watermarkManager.init(this);
        AppMethodBeat.o(145545);
    }

    @Override
    public void doInitTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32426, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145575);
        // Called from onCreate only when the user protocol is agreed and no fix is needed.
        AppLaunchManager.INSTANCE.launchAllRockets(this);
        AppMethodBeat.o(145575);
    }

    @Override
    public Resources getResources() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32425, new Class[0], Resources.class);
        if (proxy.isSupported) {
            return (Resources) proxy.result;
        }
        AppMethodBeat.i(145567);
        // Returns the superclass Resources unchanged; the override only adds trace markers.
        Resources resources = super.getResources();
        AppMethodBeat.o(145567);
        return resources;
    }

    @Override
    public RuleInteface getRuleServer() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32428, new Class[0], RuleInteface.class);
        if (proxy.isSupported) {
            return (RuleInteface) proxy.result;
        }
        AppMethodBeat.i(145592);
        // Hands out the shared BaseService instance as the rule server.
        BaseService baseService = BaseService.getInstance();
        AppMethodBeat.o(145592);
        return baseService;
    }

    @Override
    public HybridPluginProvider getZTInitHandler() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32429, new Class[0], HybridPluginProvider.class);
        if (proxy.isSupported) {
            return (HybridPluginProvider) proxy.result;
        }
        AppMethodBeat.i(145599);
        if (this.zTInitHandler == null) {
            // Built once on first call and cached, so the main-process flag is captured at that
            // moment and not re-read later.
            this.zTInitHandler = new AppInitHandler(this, AppInfoUtil.isMainProcess(this));
        }
        HybridPluginProvider hybridPluginProvider = this.zTInitHandler;
        AppMethodBeat.o(145599);
        return hybridPluginProvider;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 32432, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145636);
        BitmapDrawable waterMarker = this.watermarkManager.getWaterMarker(activity);
        // A null watermark means nothing to draw, and the activity is left untouched.
        if (waterMarker != null) {
            // A finishing activity or one without a window is skipped; AppMethodBeat.o is called
            // before this early return to keep the entry and exit markers paired.
            if (activity.isFinishing() || activity.getWindow() == null) {
                AppMethodBeat.o(145636);
                return;
            }
            // The decor view is a FrameLayout on Android, so a MATCH_PARENT child spans the whole
            // window.
            FrameLayout frameLayout = (FrameLayout) activity.getWindow().getDecorView();
            View view = new View(activity);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            view.setBackground(waterMarker);
            // Adding the view last and bringing it to front draws the watermark above all activity
            // content.
            frameLayout.addView(view);
            view.bringToFront();
        }
        AppMethodBeat.o(145636);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 32431, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145607);
        // Example: A starts (0 to 1) and the foreground event is posted; B starts (1 to 2) with no
        // event; A stops (2 to 1); B stops (1 to 0) and the session is reported.
        if (this.count == 0) {
            EventBus.getDefault().post("font", "APP_BACK_TO_FONT");
            // Compares simple class names case-insensitively, so any first activity whose simple
            // name differs from MainActivity sets the flag.
            if (!activity.getClass().getSimpleName().equalsIgnoreCase(MainActivity.class.getSimpleName())) {
                ZTAppBootUtil.record = true;
            }
            APP_BOOT_TIMESTAMP = System.currentTimeMillis();
        }
        this.count++;
        AppMethodBeat.o(145607);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 32430, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145603);
        // Every stop is assumed to follow a matching start; reaching 0 means no activity is
        // visible.
        int remaining = this.count - 1;
        this.count = remaining;
        if (remaining == 0) {
            // Reports the foreground session from APP_BOOT_TIMESTAMP to now.
            ctrip.business.ForegroundSessionReporter.getInstance().reportSession(APP_BOOT_TIMESTAMP, System.currentTimeMillis(), "", false);
            AppWidgetPinHelper.instance.refreshWidgets(activity);
        }
        AppMethodBeat.o(145603);
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32424, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145557);
        super.onCreate();
        // The foundation context is set first, before UBT pre-init and the app initializer run.
        FoundationContextHolder.setApplication(this);
        CtripAppInitializer.resetStartTime();
        UBTLogPrivateUtil.pre_init_UBT(this);
        CtripAppInitializer.logStartupStep("ZTTick initOnCreate");
        AppInitializer.INSTANCE.initialize(this);
        // The fix branch returns before lifecycle callbacks are registered, so in that launch no
        // foreground counting, session reporting or watermarking takes place.
        if (UserProtocolManager.isAgreed() && AppFixManager.INSTANCE.checkNeedFix()) {
            runFixInit();
            AppMethodBeat.o(145557);
            return;
        }
        // Without agreement, init tasks are skipped, but lifecycle callbacks are still registered
        // below.
        if (UserProtocolManager.isAgreed()) {
            doInitTask();
        }
        registerActivityLifecycleCallbacks(this);
        AppLaunchManager.INSTANCE.registerLifecycleAndDebug(this);
        ZTAppBootUtil.recordApplicationOnCreateEndTs();
        AppMethodBeat.o(145557);
    }
}
