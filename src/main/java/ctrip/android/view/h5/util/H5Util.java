package ctrip.android.view.h5.util;

import android.content.Context;

/**
 * Helpers of the hybrid pages.
 */
public class H5Util {

    /**
     * The app's version name, or "" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
