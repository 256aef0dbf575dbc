package ctrip.android.basebusiness.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

/**
 * Whether this is the first start of the installed package (a new install or an update).
 */
public class AppBootUtil {
    private static final String PREFS = "app_boot";
    private static final String KEY = "booted_version";
    public static boolean isFirstBootForThisPackage = false;

    private static long versionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Compares the installed version with the one last started.
     */
    public static void setupBootInstallStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        isFirstBootForThisPackage = prefs.getLong(KEY, -1L) != versionCode(context);
    }

    /**
     * Records the installed version as started.
     */
    public static void updateBoostInstallStatus(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY, versionCode(context)).apply();
    }
}
