// Stand-in for the Getui GS (user data) SDK: ias.core.GsConfig; no app id or channel is set in code, so the manifest values apply.
package com.getui.gs.ias.core;

public final class GsConfig {
    private static String appId;
    private static String installChannel;

    private GsConfig() {
    }

    public static String getAppId() {
        return appId;
    }

    public static String getInstallChannel() {
        return installChannel;
    }
}
