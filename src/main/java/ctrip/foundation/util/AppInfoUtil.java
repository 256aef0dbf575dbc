/*
 * Reports on the running app: its process name, cached after the first read, whether this is the
 * main process, the debuggable flag, the top activity and the foreground state taken from
 * FoundationContextHolder.
 */
package ctrip.foundation.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;


import ctrip.foundation.FoundationContextHolder;

/**
 * Facts about the running app: its process, debug flag and foreground state.
 */
public class AppInfoUtil {
    private static String processName;

    public static String getCurrentProcessName() {
        if (processName == null) {
            // Application.getProcessName exists from API 28; a null result is not cached and is
            // read again next time.
            processName = Application.getProcessName();
        }
        return processName;
    }

    public static String getProcessName(Context context) {
        return getCurrentProcessName();
    }

    public static boolean isMainProcess(Context context) {
        String name = getCurrentProcessName();
        // The main process is named after the package; an unknown name counts as main.
        return name == null || name.equals(context.getPackageName());
    }

    public static boolean isAppOnForeground() {
        return FoundationContextHolder.isAppOnForeground();
    }

    public static String getTopActivityName(Context context) {
        android.app.Activity activity = FoundationContextHolder.getCurrentActivity();
        return activity == null ? "" : activity.getClass().getName();
    }

    public static boolean isApkDebugable() {
        Context context = FoundationContextHolder.getContext();
        // Tests the FLAG_DEBUGGABLE bit of the installed app; no context gives false.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Whether this build is the international app; this program is not.
     */
    public static boolean isInIBUApp() {
        return false;
    }
}
