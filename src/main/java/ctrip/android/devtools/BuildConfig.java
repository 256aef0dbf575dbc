package ctrip.android.devtools;

public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "ctrip.android.devtools";
    public static final String BUILD_TYPE = "release";
    public static final int CTRIP_VERSION_CODE = 1719;
    public static final boolean DEBUG = false;
    public static final boolean closeBuglyReport = false;
    public static final boolean closeMCDCrashReport = false;
    public static final String CTRIP_VERSION_NAME = "8.64.0";
    public static final String CTRIP_INNER_VERSION = "864.000";
}
