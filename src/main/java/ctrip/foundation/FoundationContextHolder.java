/*
 * Keeps the application, its context and the activity in front in static fields, and works out
 * from activity lifecycle callbacks whether the app is in the foreground. setApplication registers
 * the callbacks that do all the tracking: they hold the latest created or resumed activity through
 * a weak reference, count started activities, and when that count drops to zero they stamp the
 * time and call every background listener. Until setApplication has run, getCurrentActivity
 * returns null and isAppOnForeground returns false.
 */
package ctrip.foundation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the application, its context and the activity on top, and tells listeners when the app
 * goes to the background.
 */
public class FoundationContextHolder {
    /**
     * Can be written directly as well as through setContext or setApplication.
     */
    public static Context context;
    private static Application application;
    private static WeakReference<Activity> currentActivity;
    /**
     * Activities started and not yet stopped; above zero means the app is in the foreground.
     */
    private static int startedCount = 0;
    private static long appOnBackgroundTime = 0;
    private static final List<OnAppEnterBackgroundListener> backgroundListeners = new CopyOnWriteArrayList<>();

    public interface OnAppEnterBackgroundListener {
        void onAppEnterBackground();
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
        // Filled only when no context was set before, so a context given to setContext earlier is
        // kept.
        if (context == null) {
            context = app.getApplicationContext() != null ? app.getApplicationContext() : app;
        }
        // Registers a new set of callbacks on each call, so calling this twice would count each
        // start and stop twice.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // A weak reference, so holding the current activity here does not keep it from
                // being collected after it goes away.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                // Coming back to the foreground clears the background time, which is how
                // getAppOnBackgroundTime reports 0 in the foreground.
                appOnBackgroundTime = 0;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // An activity started before the callbacks were registered sends an unmatched stop
                // that would take the count from 0 to -1; the reset to 0 keeps the next start
                // counting from zero.
                startedCount--;
                if (startedCount <= 0) {
                    startedCount = 0;
                    // Listeners are called each time the count falls to zero, once per trip to the
                    // background.
                    appOnBackgroundTime = System.currentTimeMillis();
                    for (OnAppEnterBackgroundListener listener : backgroundListeners) {
                        listener.onAppEnterBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the one held; otherwise the activity
                // created or resumed later stays current.
                if (currentActivity != null && currentActivity.get() == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public static Activity getTopActivity() {
        return getCurrentActivity();
    }

    public static boolean isAppOnForeground() {
        return startedCount > 0;
    }

    /**
     * When the app last went to the background, or 0 while it is in the foreground.
     */
    public static long getAppOnBackgroundTime() {
        return appOnBackgroundTime;
    }

    /**
     * The contains check stops a listener (by equals) from being added twice; the copy-on-write
     * list also lets a listener remove itself while the listeners are being called.
     */
    public static void addOnAppEnterBackgroundListener(OnAppEnterBackgroundListener listener) {
        if (!backgroundListeners.contains(listener)) {
            backgroundListeners.add(listener);
        }
    }

    public static void registerOnAppEnterBackgroundListener(OnAppEnterBackgroundListener listener) {
        addOnAppEnterBackgroundListener(listener);
    }

    public static void removeOnAppEnterBackgroundListener(OnAppEnterBackgroundListener listener) {
        backgroundListeners.remove(listener);
    }
}
