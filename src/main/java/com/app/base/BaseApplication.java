/*
 * Sets up the process-wide application object and watches every activity's lifecycle to tell when
 * the app moves between foreground and background. A counter of started minus stopped activities
 * decides the switch. Going from 0 to 1 restarts the foreground clock and reports status 1. Going
 * from 1 to 0 adds the elapsed span to the foreground total, reports the session, stops continuous
 * location, triggers the background logout and reports status 2. Created and destroyed activities
 * are pushed to and popped from AppManager's stack, each resumed activity is recorded as the
 * current one, and onCreate must run first because it sets instance and the timestamp and
 * registers these callbacks.
 */
package com.app.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.app.base.business.BaseRuleServer;
import com.app.base.business.RuleInteface;
import com.app.base.helper.ZTCommHelper;
import com.app.base.protocol.UserProtocolManager;
import com.app.base.utils.AppUtil;
import com.app.base.utils.app.AppIcon;
import com.app.base.utils.app.AppIconManager;
import com.app.base.utils.permission.ZTPermission;
import com.app.base.utils.permission.tip.PermissionTipManager;
import com.app.jsc.BaseService;
import com.app.lib.display.DisplayManager;
import com.app.proxy.ClientProxyManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.bus.Bus;
import ctrip.android.map.ContinuousLocationManager;
import ctrip.android.view.h5v2.view.H5Container;
import ctrip.business.ForegroundSessionReporter;
import ctrip.common.MainApplication;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import app.route.RouteManager;

/**
 * Description：应用全局类
 */
public abstract class BaseApplication extends MainApplication {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SuppressLint("StaticFieldLeak")
    protected static BaseApplication instance;
    /**
     * Reset in onCreate and each time the started-activity count goes from 0 to 1.
     * getAppForegroundUsageTimes and the session report measure from this value.
     */
    public static long APP_BOOT_TIMESTAMP; //本次进入前台的时间戳
    private static boolean appIsBackground = false; // 当前应用是否在后台
    /**
     * Milliseconds. It grows only when the count drops to 0, by now minus APP_BOOT_TIMESTAMP.
     */
    private static long appForegroundTimes = 0;//App累计在前台的时间 （不包括后台）
    /**
     * Counts started minus stopped activities, not created minus destroyed. When switching screens
     * Android starts the new activity before stopping the old one, so moving inside the app never
     * passes through 0.
     */
    private static int activityCounts = 0;//运行中的activity个数
    /**
     * Each entry is matched as a suffix of the fully qualified class name in isLaunchPage.
     */
    private final String[] mLaunchActivityNameArray = new String[]{
            "BusLaunchActivity",
            "BaseLaunchActivity",
            "KeYun12308LaunchActivity",
            "ShipManLaunchActivity"};
    private boolean isForeground;

    public static BaseApplication getApp() {
        return instance;
    }

    public static int getActivityCounts() {
        return activityCounts;
    }

    public static boolean isAppIsBackground() {
        return appIsBackground;
    }

    public static long getAppForegroundUsageTimes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 90, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }

        // While the app is in the foreground, the current span is added live. Example: 60000 ms
        // accumulated and the app came forward 5000 ms ago gives 65000. In the background only the
        // stored total is returned.
        if (!appIsBackground) {
            return appForegroundTimes + (System.currentTimeMillis() - APP_BOOT_TIMESTAMP);
        }
        return appForegroundTimes;
    }

    public RuleInteface getRuleServer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86, new Class[0], RuleInteface.class);
        if (result.isSupported) {
            return (RuleInteface) result.result;
        }

        // A new BaseRuleServer is built on every call and nothing is cached; subclasses can
        // override this to supply their own rules.
        return new BaseRuleServer();
    }

    /**
     * @return 获得上下文
     */
    public static Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 85, new Class[0], Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }

        return getInstance().getApplicationContext();
    }

    /**
     * 判断是否为启动页
     */
    private boolean isLaunchPage(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 88, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // endsWith on the full name means com.x.BusLaunchActivity matches, and so does any class
        // whose name merely ends in an entry, such as MyBusLaunchActivity.
        String name = activity.getClass().getName();
        for (String launchName : mLaunchActivityNameArray) {
            if (name.endsWith(launchName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84, new Class[0], Void.TYPE).isSupported) return;
        super.onCreate();
        // instance and the timestamp are set before the callbacks are registered, so the first
        // onActivityStarted already sees them.
        instance = this;
        APP_BOOT_TIMESTAMP = System.currentTimeMillis();

        setMonitorActivityLifecycle();
    }

    /**
     * Activity生命周期回调
     */
    private void setMonitorActivityLifecycle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89, new Class[0], Void.TYPE).isSupported) return;

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 97, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(154149);
                // Decrements before the check; reaching exactly 0 means the last started activity
                // has stopped.
                activityCounts--;
                if (activityCounts == 0) {
                    // The session runs from APP_BOOT_TIMESTAMP to now, the same span that is then
                    // added to appForegroundTimes.
                    ForegroundSessionReporter.getInstance().reportSession(APP_BOOT_TIMESTAMP, System.currentTimeMillis(), "", false);
                    //后台停止持续定位
                    ContinuousLocationManager.getInstance().stop();
                    // The flag is set as the total grows, so getAppForegroundUsageTimes stops
                    // adding a live span from here on.
                    appIsBackground = true;
                    appForegroundTimes = appForegroundTimes + (System.currentTimeMillis() - APP_BOOT_TIMESTAMP);//累计本次在前台的时间
                    //应用退后台，通知执行后台登出
                    Bus.callData(null, "call/logoutInBackground");
                    runningStatusChange(2);
                    //退到后台时检查一次应用入口是否需要切换
                    String pluginName = activity.getClass().getName();
                    // Entrance switching is checked only when the stopped activity's class name
                    // starts with the default icon's target.
                    if (pluginName.startsWith(AppIcon.DEFAULT.getTarget())) {
                        AppIconManager.INSTANCE.actionChangeEntrance(activity);
                    }
                    RouteManager.getInstance().onAppBackground();
                    //app退后台，清除显示
                    DisplayManager.clearDisplays();

                }

                AppMethodBeat.o(154149);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 95, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(154111);
                // Only the step from 0 to 1 counts as coming to the foreground; later starts just
                // raise the count.
                activityCounts++;
                if (activityCounts == 1) {
                    APP_BOOT_TIMESTAMP = System.currentTimeMillis();
                    appIsBackground = false;
                    runningStatusChange(1);
                    //具有存储权限时执行
                    if (ZTPermission.checkHasPermission(ZTPermission.RED_STORAGE_PERMISSIONS)) {
                        RouteManager.getInstance().onAppForeground();
                    }
                }
                AppMethodBeat.o(154111);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 96, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }

                AppMethodBeat.i(154121);
                // Held weakly so the record does not keep a finished activity in memory.
                // Subscribers to the activity_resume_event tag receive the value 1.
                sCurrentActivity = new WeakReference<>(activity);
                EventBus.getDefault().post(1, "activity_resume_event");

                AppMethodBeat.o(154121);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 94, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
                    return;
                }

                AppMethodBeat.i(154097);
                // Pushing here makes AppManager's stack follow creation order, and the first push
                // fires its onAppShow listeners.
                AppManager.getAppManager().addActivity(activity);
                PermissionTipManager.INSTANCE.hookPermissionInterface(activity);

                AppMethodBeat.o(154097);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 98, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }

                AppMethodBeat.i(154164);
                // Removes the entry unless one of AppManager's finishing methods has already
                // popped it.
                AppManager.getAppManager().popActivity(activity);

                // Only activities that are neither BaseActivity nor H5Container go through
                // AppUtil.handleActivityFinish.
                if (activity instanceof BaseActivity || activity instanceof H5Container) {
                    // do nothing
                } else {
                    AppUtil.handleActivityFinish(activity);
                }

                AppMethodBeat.o(154164);
            }
        });
    }

    /**
     * 应用运行状态改变通知
     *
     * @param status 1 活跃 2 退后台
     */
    private void runningStatusChange(int status) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(status)}, this, changeQuickRedirect, false, 87, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Without user agreement nothing below runs: no JS notification, no proxy restart and no
        // clipboard read.
        if (!UserProtocolManager.isAgreed()) {
            //未同意协议时不通知前后台相关事件
            return;
        }
        //抛给js
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ThreadUtils.runOnUiThread(() -> {
            if (PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 92, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                return;
            }

            BaseService.getInstance().callRuleMethod("appRunningStatusChanged", object, null);
        });
        // Foreground only. The client proxy restart is posted with a 50 ms delay, while the
        // clipboard request is made right away from the calling thread, so it starts before the
        // restart.
        if (status == 1) {
            //延迟50ms在主线程执行
            ThreadUtils.runOnUiThread(() -> {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 91, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ClientProxyManager.obtainInstance().restart();

            }, 50);

            //读取剪切板
            ZTCommHelper.requestReadClipboard();
        }
    }

}
