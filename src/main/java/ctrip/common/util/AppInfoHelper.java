/*
 * Answers questions about the running app: its version name, its process identity, and its debug
 * and foreground state. Most methods forward to AppInfoUtil or FoundationContextHolder inside
 * trace markers. The process checks compare the current process name with the package name plus a
 * colon suffix and report false whenever that lookup throws.
 */
package ctrip.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.AppInfoUtil;

public class AppInfoHelper {
    /**
     * Marker stripped from the reported version name.
     */
    private static final String VERSION_SUFFIX = "ctch1";

    public static String getProcessName(Context context) {
        AppMethodBeat.i(95245);
        String processName = AppInfoUtil.getProcessName(context);
        AppMethodBeat.o(95245);
        return processName;
    }

    public static String getTopActivityName(Context context) {
        AppMethodBeat.i(95242);
        String topActivityName = AppInfoUtil.getTopActivityName(context);
        AppMethodBeat.o(95242);
        return topActivityName;
    }

    public static String getVersionName(Context context) {
        AppMethodBeat.i(95236);
        try {
            // Flags 0 asks for basic package info only; a missing package, or a null versionName
            // making endsWith throw, lands in the catch and yields null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo.versionName.endsWith(VERSION_SUFFIX)) {
                // String.replace removes every occurrence of the marker; for example "8.0.0ctch1"
                // gives "8.0.0".
                String replace = packageInfo.versionName.replace(VERSION_SUFFIX, "");
                AppMethodBeat.o(95236);
                return replace;
            }
            String versionName = packageInfo.versionName;
            AppMethodBeat.o(95236);
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(95236);
            return null;
        }
    }

    public static boolean isDebugApk() {
        AppMethodBeat.i(95286);
        boolean isApkDebugable = AppInfoUtil.isApkDebugable();
        AppMethodBeat.o(95286);
        return isApkDebugable;
    }

    public static boolean isAppOnForeground() {
        AppMethodBeat.i(95288);
        boolean isAppOnForeground = FoundationContextHolder.isAppOnForeground();
        AppMethodBeat.o(95288);
        return isAppOnForeground;
    }

    /**
     * Delegates the main-process test to AppInfoUtil and adds no handling of its own.
     */
    public static boolean isMainProcess(Context context) {
        AppMethodBeat.i(95249);
        boolean isMainProcess = AppInfoUtil.isMainProcess(context);
        AppMethodBeat.o(95249);
        return isMainProcess;
    }

    public static boolean isPublicProductProcess(Context context) {
        AppMethodBeat.i(95283);
        try {
            // A secondary process is named package plus ":suffix", so for package p this matches
            // only "p:publicproduct"; a null process name throws and is caught as false.
            boolean equals = getProcessName(context).equals(context.getPackageName() + ":publicproduct");
            AppMethodBeat.o(95283);
            return equals;
        } catch (Exception unused) {
            AppMethodBeat.o(95283);
            return false;
        }
    }

    public static boolean isPushServiceProcess(Context context) {
        AppMethodBeat.i(95273);
        try {
            // Same test as above with the ":pushservice" suffix.
            boolean equals = getProcessName(context).equals(context.getPackageName() + ":pushservice");
            AppMethodBeat.o(95273);
            return equals;
        } catch (Exception unused) {
            AppMethodBeat.o(95273);
            return false;
        }
    }

    /**
     * Returns true when the process is any of six named secondary processes. The nested negations
     * fall through to the shared true return as soon as one name matches, and only a name matching
     * none reaches false.
     */
    public static boolean isSpecialProcess(Context context) {
        AppMethodBeat.i(95267);
        try {
            String processName = getProcessName(context);
            if (!processName.equals(context.getPackageName() + ":remote")) {
                if (!processName.equals(context.getPackageName() + ":pushsdk.v1")) {
                    if (!processName.equals(context.getPackageName() + ":crashservice")) {
                        if (!processName.equals(context.getPackageName() + ":pushservice")) {
                            if (!processName.equals(context.getPackageName() + ":publicproduct")) {
                                if (!processName.equals(context.getPackageName() + ":cdexopt")) {
                                    AppMethodBeat.o(95267);
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
            AppMethodBeat.o(95267);
            return true;
        } catch (Exception unused) {
            AppMethodBeat.o(95267);
            return false;
        }
    }
}
