package ctrip.common.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;

import ctrip.foundation.FoundationContextHolder;

/**
 * The apps the user installed (system apps left out), and device extras for the profile.
 */
public class AppListUtil {

    /**
     * Package names of the user-installed apps visible to this app, or null when none can be read.
     */
    public static JSONArray getInstalledAppList() {
        try {
            PackageManager manager = FoundationContextHolder.getContext().getPackageManager();
            List<PackageInfo> packages = manager.getInstalledPackages(0);
            JSONArray list = new JSONArray();
            for (PackageInfo info : packages) {
                if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    list.put(info.packageName);
                }
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Brand, model and system version.
     */
    public static HashMap<String, Object> getExtraInfo() {
        HashMap<String, Object> info = new HashMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", Build.VERSION.SDK_INT);
        return info;
    }
}
