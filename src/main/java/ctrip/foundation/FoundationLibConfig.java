/*
 * init hands the context to FoundationContextHolder, the app's identity strings to AppInfoConfig
 * and keeps the provider here; before init runs, getBaseInfoProvider returns null.
 */
package ctrip.foundation;

import android.content.Context;

import ctrip.foundation.config.AppInfoConfig;

/**
 * Set up of the foundation library with the app's identity and its info provider.
 */
public class FoundationLibConfig {
    private static BaseInfoProvider baseInfoProvider;

    public static void init(Context context, String appId, String packageName, String versionName, String innerVersion,
                            String appType, String systemCode, String sourceId, BaseInfoProvider provider) {
        // Replaces any context set earlier, including one taken from the application.
        FoundationContextHolder.setContext(context);
        AppInfoConfig.init(appId, packageName, versionName, innerVersion, appType, systemCode, sourceId);
        baseInfoProvider = provider;
    }

    public static BaseInfoProvider getBaseInfoProvider() {
        return baseInfoProvider;
    }
}
