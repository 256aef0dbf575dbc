/*
 * Forwards Android activity lifecycle events to ActivityTracker so pages can be timed: resume,
 * pause and destroy each call the matching tracker method, and the other callbacks do nothing. One
 * shared instance is registered on the Application, and each forwarded call catches any Throwable
 * and logs it, so a tracker failure never propagates into the app's lifecycle dispatch.
 */
package com.getui.gs.session;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.getui.gs.config.ActivityTracker;
import com.getui.gs.util.log.LogManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 实现在活动状态下记录页面功能
 *
 */
public final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    /**
     * Single shared callback object; register always passes this same instance, which is what lets
     * the unregister call find and remove an earlier registration.
     */
    static final ActivityLifecycleObserver INSTANCE;

    static {
        AppMethodBeat.i(122250);
        INSTANCE = new ActivityLifecycleObserver();
        AppMethodBeat.o(122250);
    }

    /**
     * 注册Activity生命周期回调
     */
    public static void register(Context context) {
        AppMethodBeat.i(122228);
        try {
            // A context whose application context is not an Application throws ClassCastException
            // here, which is only logged, so nothing gets registered.
            Application application = (Application) context.getApplicationContext();
            // Removing first keeps repeated register calls from adding the instance twice, which
            // would double every resume, pause and destroy event.
            application.unregisterActivityLifecycleCallbacks(INSTANCE);
            application.registerActivityLifecycleCallbacks(INSTANCE);
        } catch (Throwable e) {
            LogManager.getInstance().logger.e(e);
        }
        AppMethodBeat.o(122228);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppMethodBeat.i(122234);
        try {
            ActivityTracker.onResume();
        } catch (Throwable e) {
            LogManager.getInstance().logger.e(e);
        }
        AppMethodBeat.o(122234);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppMethodBeat.i(122238);
        try {
            ActivityTracker.onPause();
        } catch (Throwable e) {
            LogManager.getInstance().logger.e(e);
        }
        AppMethodBeat.o(122238);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppMethodBeat.i(122248);
        try {
            ActivityTracker.onDestroy();
        } catch (Throwable e) {
            LogManager.getInstance().logger.e(e);
        }
        AppMethodBeat.o(122248);
    }

}
