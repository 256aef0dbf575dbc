/*
 * Two static checks that forward to host app settings: IMSDKConfig for the main app, AppInfoUtil
 * for the IBU app.
 */
package ctrip.android.imlib.sdk.utils;

import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.foundation.util.AppInfoUtil;

/**
 * Which app hosts the SDK.
 */
public class APPUtil {

    public static boolean isMainAPP() {
        return IMSDKConfig.isMainApp();
    }

    public static boolean isIBUAPP() {
        return AppInfoUtil.isInIBUApp();
    }
}
