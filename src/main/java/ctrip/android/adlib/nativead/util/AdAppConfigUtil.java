package ctrip.android.adlib.nativead.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;

import org.json.JSONObject;

import ctrip.android.adlib.nativead.model.AdUserInfoModel;
import ctrip.android.adlib.util.ADContextHolder;

/**
 * App facts sent with ad requests: package, version, screen orientation, user and user-chosen
 * place.
 */
public class AdAppConfigUtil {
    public static int orientation = Configuration.ORIENTATION_UNDEFINED;
    public static String packageName = "";
    public static String versionName = "";
    private static final AdUserInfoModel userInfo = new AdUserInfoModel();
    private static JSONObject userCustomizeGeo;

    /** Reads the app's package name and version from ADContextHolder.context. */
    public static void getPackageInfo() {
        Context context = ADContextHolder.context;
        if (context == null) {
            return;
        }
        packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (Exception e) {
            versionName = "";
        }
    }

    public static AdUserInfoModel getUserInfo() {
        return userInfo;
    }

    /** The place the user chose, or null when none was set. */
    public static JSONObject getUserCustomizeGeo() {
        return userCustomizeGeo;
    }
}
