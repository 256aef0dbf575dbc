package com.app.ship;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.app.ship";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zxflight";
}
