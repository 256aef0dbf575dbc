/*
 * Holds constant build settings for the dialog library: debug is off, the build type is release,
 * and its package name and flavor are set.
 */
package com.app.lib.dialog;

/**
 * Build constants of the dialog library.
 */
public final class DialogBuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.app.lib.dialog";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "zxflight";
}
