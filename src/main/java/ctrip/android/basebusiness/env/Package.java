package ctrip.android.basebusiness.env;

import ctrip.business.buildconfig.BuildConfig;

/**
 * What kind of package this build is. Release packages come from the continuous delivery line
 * (MCD); debug builds are development packages.
 */
public class Package {

    public static String getPackageBuildID() {
        return String.valueOf(BuildConfig.buildNumber);
    }

    public static boolean isDEVPackage() {
        return BuildConfig.isDebug;
    }

    public static boolean isMCDPackage() {
        return !BuildConfig.isDebug;
    }

    public static boolean isMCDReleasePackage() {
        return isMCDPackage() && "release".equals(BuildConfig.buildType);
    }

    public static boolean isAutomationPackage() {
        return false;
    }
}
