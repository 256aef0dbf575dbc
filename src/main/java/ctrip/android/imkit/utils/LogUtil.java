package ctrip.android.imkit.utils;

import ctrip.android.imlib.sdk.utils.LogUtils;

/**
 * Debug log of the chat kit; written through the IM SDK's log, so only while its debug is on.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    public static void d(String tag, Throwable throwable) {
        LogUtils.d(tag, String.valueOf(throwable));
    }

    public static void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }
}
