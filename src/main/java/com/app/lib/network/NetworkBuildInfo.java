/*
 * Compile-time constants describing the network library's build: debug flag, package name, build
 * type and flavor.
 */
package com.app.lib.network;

public final class NetworkBuildInfo {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.app.lib.network";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "zxflight";
}
