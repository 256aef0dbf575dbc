package ctrip.android.imlib.sdk.ubt;

import ctrip.android.imlib.sdk.utils.LogUtils;

/**
 * Performance and exception records of SDK calls, written to the debug log.
 */
public class CTChatLogWriteUtil {

    public static void logSDKApiPerformance(String api, long beginTime, int result) {
        LogUtils.d("CTChatLog", api + " cost " + (System.currentTimeMillis() - beginTime) + "ms, result " + result);
    }

    public static void logExceptionMessage(Exception e, String api) {
        LogUtils.e("CTChatLog", api + " exception " + (e != null ? e.getMessage() : ""));
    }
}
