package com.talnotra.zbpay;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talnotra.zbpay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zxflight";
}
