/*
 * Holds fixed build constants for this package, marking it a non-debug release build.
 */
package com.app.common;

public final class AppConfig {
  /**
   * As a compile-time constant, code guarded by it can be dropped by javac.
   */
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.app.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zxflight";
}
