package com.app.main;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.suanya.ticket";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zxflight";
  public static final int VERSION_CODE = 710042;
  public static final String VERSION_NAME = "10.4.2";
  public static final String BUILD = "BUILDBUILD18510849";
  public static final String GIT_HASH = "";
}
