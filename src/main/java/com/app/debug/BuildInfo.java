/*
 * Compile-time build constants: debugging off, release build type, fixed package and flavor names.
 */
package com.app.debug;

public final class BuildInfo {

    public static final boolean debugEnabled = false;
    public static final String packageName = "com.app.debug";
    public static final String buildType = "release";
    public static final String flavor = "zxflight";
}
