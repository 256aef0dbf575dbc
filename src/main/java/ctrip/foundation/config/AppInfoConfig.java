package ctrip.foundation.config;

import java.util.Locale;

import ctrip.foundation.BaseInfoProvider;
import ctrip.foundation.FoundationLibConfig;

/**
 * The app's identity as given at start, and the user and client ids from the info provider.
 */
public class AppInfoConfig {
    private static String appId = "";
    private static String packageName = "";
    private static String appVersionName = "";
    private static String appInnerVersionCode = "";
    private static String appType = "";
    private static String systemCode = "";
    private static String sourceId = "";

    public static void init(String id, String pkg, String versionName, String innerVersion, String type, String system, String source) {
        appId = id;
        packageName = pkg;
        appVersionName = versionName;
        appInnerVersionCode = innerVersion;
        appType = type;
        systemCode = system;
        sourceId = source;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppVersionName() {
        return appVersionName;
    }

    public static String getAppInnerVersionCode() {
        return appInnerVersionCode;
    }

    public static String getSystemCode() {
        return systemCode;
    }

    public static String getSourceId() {
        return sourceId;
    }

    public static String getUserAuth() {
        BaseInfoProvider provider = FoundationLibConfig.getBaseInfoProvider();
        return provider == null ? "" : provider.getUserAuth();
    }

    public static String getUserId() {
        BaseInfoProvider provider = FoundationLibConfig.getBaseInfoProvider();
        return provider == null ? "" : provider.getUserId();
    }

    public static String getClientId() {
        BaseInfoProvider provider = FoundationLibConfig.getBaseInfoProvider();
        return provider == null ? "" : provider.getClientID();
    }

    /**
     * The provider's locale, or the device's when it gives none.
     */
    public static String getAppLanguage() {
        BaseInfoProvider provider = FoundationLibConfig.getBaseInfoProvider();
        String locale = provider == null ? null : provider.getLocale();
        return locale != null ? locale : Locale.getDefault().toLanguageTag();
    }
}
