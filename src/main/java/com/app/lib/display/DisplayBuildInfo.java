/*
 * Holds constant build settings for the display library: debug is off, the build type is release,
 * and its package name and flavor are set.
 */
package com.app.lib.display;

/**
 * Build constants of the display library.
 */
public final class DisplayBuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.app.lib.display";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "zxflight";
}
