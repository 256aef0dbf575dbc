package ctrip.foundation.collect;

public final class BuildConfig {
    public static final boolean closeMCDCrashReport = Boolean.parseBoolean("false");
    public static final boolean closeBuglyReport = Boolean.parseBoolean("false");
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String LIBRARY_PACKAGE_NAME = "ctrip.foundation.collect";
    public static final String BUILD_TYPE = "release";
    public static final String CTRIP_VERSION_NAME = "8.64.0";
    public static final String CTRIP_INNER_VERSION = "864.000";
    public static final int CTRIP_VERSION_CODE = 1719;
}
