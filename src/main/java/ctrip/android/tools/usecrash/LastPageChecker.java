/*
 * init registers activity callbacks that, on every resume, write the provider's description of
 * that activity to private shared preferences. getLastPage reads the value back, and because it is
 * stored on disk it outlasts the process. The value is whatever was written at the last resume, or
 * "" before any.
 */
package ctrip.android.tools.usecrash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Remembers the last page the user was on, so a crash report can name it after a restart.
 */
public class LastPageChecker {
    private static final String PREFS = "last_page_checker";
    private static final String KEY = "last_page";

    public static void init(final Application app, final UserCrashInfoProvider provider) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // apply updates the in-memory preferences at once and writes them to disk
                // asynchronously, so a process killed right after a resume may not keep the newest
                // page.
                app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, provider.describe(activity)).apply();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The page recorded last, from this run or the one before.
     */
    public static String getLastPage(Context context) {
        // Gives "" when init never ran or no activity was ever resumed.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
