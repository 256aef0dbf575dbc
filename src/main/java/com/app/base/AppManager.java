/*
 * Keeps a process-wide stack of live activities, oldest at the bottom and newest on top, and
 * offers several ways to finish them: the top one, a given instance, every instance of a class,
 * everything above a given class, everything above the first of several classes, or all of them.
 * Entries are pushed by addActivity and removed by popActivity, which the application's
 * activity-created and activity-destroyed callbacks call. The finishing methods pop an entry
 * before calling finish, so the later destroy callback finds nothing left to remove. Registered
 * listeners get onAppShow when the stack grows to one entry, and get onAppHide only from AppExit.
 * Every public method first offers the call to Robust's PatchProxy and returns the patch result
 * when the proxy reports isSupported.
 */
package com.app.base;

import android.app.Activity;
import android.content.Context;

import com.app.base.promotion.ThirdPromotionManager;
import com.app.base.utils.PhonePickUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.app.AppIconManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.common.MainApplication;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity管理容器类
 *
 */
public class AppManager {
    /**
     * Robust hot-patch hook: when a patch is installed, each PatchProxy.proxy call below can run
     * the patched body in place of the code that follows it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //Activity栈 数据结构：先进后出
    private static Stack<Activity> activityStack;
    private static AppManager instance;
    public static boolean hasLaunchPageHide;

    //电话获取回调
    public PhonePickUtil.PickCallback phonePickCallback = null;

    /**
     * Callbacks for the whole app becoming visible or hidden; addActivity fires the show callback
     * and AppExit fires the hide callback.
     */
    public interface AppLifecycleListener {
        void onAppShow();

        void onAppHide();
    }

    /**
     * Holds listeners for both show and hide events. Duplicates are kept, so a listener added
     * twice is called twice.
     */
    ArrayList<AppLifecycleListener> appHideListeners =
            new ArrayList<AppLifecycleListener>(2);


    private AppManager() {
        AppMethodBeat.i(196389);
        AppMethodBeat.o(196389);
    }

    /**
     * 单例模式
     */
    public static AppManager getAppManager() {
        // Returns the patched result when a patch handles this call; otherwise the instance is
        // created on first use and reused after that.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25, new Class[0], AppManager.class);
        if (result.isSupported) {
            return (AppManager) result.result;
        }

        AppMethodBeat.i(196393);
        if (instance == null) {
            instance = new AppManager();
        }
        AppMethodBeat.o(196393);
        return instance;
    }

    /**
     * 存入某个Activity实例
     */
    public void addActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 26, new Class[]{Activity.class}, Void.TYPE).isSupported) return;
        AppMethodBeat.i(196395);
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);

        // A size of 1 means the stack just went from empty to one entry, for example when the
        // first activity of the process is created, so listeners get onAppShow. Later additions
        // (size 2, 3, and so on) notify nobody.
        if (activityStack.size() == 1) {
            for (AppLifecycleListener iter : appHideListeners) {
                iter.onAppShow();
            }
        }
        AppMethodBeat.o(196395);
    }

    /**
     * Activity数量
     */
    public int activitySize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        AppMethodBeat.i(196396);
        // A stack that has not been created yet counts as 0 activities.
        if (activityStack != null && !activityStack.isEmpty()) {
            int size = activityStack.size();
            AppMethodBeat.o(196396);
            return size;
        }
        AppMethodBeat.o(196396);
        return 0;
    }

    /**
     * 获取栈顶Activity
     */
    public Activity currentActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }

        AppMethodBeat.i(196401);
        // The value is read from MainApplication's current-activity record, not from
        // activityStack's last element.
        Activity currentActivity = MainApplication.getCurrentActivity();
        AppMethodBeat.o(196401);
        return currentActivity;
    }

    /**
     * 结束栈顶Activity
     */
    public void finishActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29, new Class[0], Void.TYPE).isSupported) return;
        AppMethodBeat.i(196403);
        // lastElement throws NoSuchElementException on an empty stack, so callers need at least
        // one tracked activity.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
        AppMethodBeat.o(196403);
    }

    /**
     * 移除结束数据
     */
    public void popActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 31, new Class[]{Activity.class}, Void.TYPE).isSupported) return;
        AppMethodBeat.i(196407);
        // Null is ignored. Stack.remove(Object) drops only the first matching entry.
        if (activity != null && activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
        AppMethodBeat.o(196407);
    }

    /**
     * 结束指定的Activity(重载)
     */
    public void finishActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 30, new Class[]{Activity.class}, Void.TYPE).isSupported) return;
        AppMethodBeat.i(196405);
        if (activity != null) {
            // Popping before finish means the later destroy callback's popActivity finds nothing
            // to remove.
            popActivity(activity);
            activity.finish();
        }
        AppMethodBeat.o(196405);
    }

    /**
     * 结束指定类名的Activity(重载)
     * 遍历栈的副本，结束过程中可以安全地修改原栈
     */
    public void finishActivity(Class<?> cls) {
        if (PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 32, new Class[]{Class.class}, Void.TYPE).isSupported) return;
        AppMethodBeat.i(196411);
        // Iterates a clone because finishActivity(Activity) removes entries from activityStack,
        // which would make a for-each over the original throw ConcurrentModificationException.
        Stack<Activity> tempActivity = (Stack<Activity>) activityStack.clone();
        for (Activity activity : tempActivity) {
            // Uses an exact class match, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
        AppMethodBeat.o(196411);
    }

    /**
     * 结束cls所在类以上的任务栈中所有的内容
     *
     * @param cls 指定对应的类
     */
    public synchronized void finishActivityAfter(Class<?> cls) {
        if (PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 33, new Class[]{Class.class}, Void.TYPE).isSupported) return;
        AppMethodBeat.i(196417);
        // Walks from the top (newest) down. Example: stack [A, B, C, D] with cls = B removes and
        // finishes D, then C, and stops at B, which stays. If cls is absent, every entry is
        // finished.
        int index = activityStack.size() - 1;
        while (index >= 0) {

            if (activityStack.isEmpty())// 如果栈内元素为0可以直接跳出
            {
                break;
            }

            Activity activity = activityStack.get(index);
            if (activity.getClass().equals(cls)) {
                break;
            }
            // The entry is removed by index before finishActivity runs, so that method's own
            // popActivity no longer finds this entry.
            activityStack.remove(index);
            finishActivity(activity);
            index--;
        }
        AppMethodBeat.o(196417);
    }

    /**
     * 结束filterCls的对应,忽略的Task的类型
     */
    public synchronized void finishActivityFilter(ArrayList<Class<?>> filterCls) {
        if (PatchProxy.proxy(new Object[]{filterCls}, this, changeQuickRedirect, false, 34, new Class[]{ArrayList.class}, Void.TYPE).isSupported) return;
        AppMethodBeat.i(196424);

        // When PubFun.isEmpty reports the filter list empty, nothing is finished.
        if (PubFun.isEmpty(filterCls)) {
            AppMethodBeat.o(196424);
            return;
        }

        int index = activityStack.size() - 1;
        while (index >= 0) {
            if (activityStack.isEmpty())// 如果栈内元素为0可以直接跳出
            {
                break;
            }

            Activity activity = activityStack.get(index);
            boolean isfilter = false;

            //如果存在需要过滤的Task类型，则停止继续结束
            for (Class<?> cls : filterCls) {
                if (activity.getClass().equals(cls)) {
                    isfilter = true;
                }
            }

            if (isfilter) {
                break;
            } else {
                activityStack.remove(index);
                finishActivity(activity);
            }

            index--;
        }
        AppMethodBeat.o(196424);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35, new Class[0], Void.TYPE).isSupported) return;
        AppMethodBeat.i(196427);
        // Finishes entries in insertion order without popping them, then clears the stack at once.
        // finish() only requests the close, so the destroy callbacks arrive later and their
        // popActivity finds nothing.
        int num = activityStack.size();
        for (int i = 0; i < num; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
        AppMethodBeat.o(196427);
    }

    /**
     * 应用退出
     *
     * @param context
     */
    public void AppExit(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(196431);
        // Any exception here is printed and the remaining steps are skipped. The order is: close
        // activities, hide the promotion back view, send onAppHide to listeners, then let
        // AppIconManager switch the entrance using the current activity.
        try {
            finishAllActivity();

            ThirdPromotionManager.INSTANCE.hideBackView();

            for (AppLifecycleListener iter : appHideListeners) {
                iter.onAppHide();
            }

            Activity activity = MainApplication.getCurrentActivity();
            AppIconManager.INSTANCE.actionChangeEntrance(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(196431);
    }


    /**
     * @param iListener 监听应用的前后台切换
     */
    public synchronized void observeAppLifecycle(AppLifecycleListener iListener) {
        if (PatchProxy.proxy(new Object[]{iListener}, this, changeQuickRedirect, false, 37, new Class[]{AppLifecycleListener.class}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(196435);
        // No duplicate check is made, so the same listener can be added more than once.
        appHideListeners.add(iListener);
        AppMethodBeat.o(196435);
    }

    /**
     * @param iListener 需要移除的前后台切换监听
     */
    public synchronized void unregisterAppHideListener(AppLifecycleListener iListener) {
        if (PatchProxy.proxy(new Object[]{iListener}, this, changeQuickRedirect, false, 38, new Class[]{AppLifecycleListener.class}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(196440);
        // ArrayList.remove(Object) removes one occurrence, so a listener registered twice needs
        // two calls.
        if (appHideListeners.contains(iListener)) {
            appHideListeners.remove(iListener);
        }
        AppMethodBeat.o(196440);
    }
}
