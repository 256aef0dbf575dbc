package ctrip.android.dynamicload;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "ctrip.android.dynamicload";
    public static final String BUILD_TYPE = "release";
    public static final int CTRIP_VERSION_CODE = 1713;
    public static final String CTRIP_VERSION_NAME = "8.63.4";
    public static final String CTRIP_INNER_VERSION = "863.004";

    /**
     * 是否屏蔽 mcd 上报
     */
    public static final boolean closeMCDCrashReport = false;
    /**
     * 是否屏蔽 bugly 异常上报
     */
    public static final boolean closeBuglyReport = false;

}
