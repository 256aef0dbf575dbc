package ctrip.business.performance;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "ctrip.business.performance";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_VERSION = "863.000";
  public static final int VERSION_CODE = 1707;
  public static final String VERSION_NAME = "8.63.0";
  public static final boolean IS_LOG_ENABLED = false;
  public static final boolean IS_MONITOR_ENABLED = false;
}
