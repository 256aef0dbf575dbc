package ctrip.business.buildconfig;

public final class BuildConfig {
    public static final String buildType = "release";
    public static final String packageName = "ctrip.business.communication";
    public static final String sdkVersion = "864.000";
    public static final int buildNumber = 1719;
    public static final String versionName = "8.64.0";
    public static final boolean isDebug =  false;
    public static final boolean  isLogEnabled = false;
    public static final boolean isMockEnabled = false;
}
