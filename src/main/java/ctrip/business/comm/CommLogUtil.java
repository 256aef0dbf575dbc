package ctrip.business.comm;

import ctrip.foundation.util.LogUtil;

/**
 * The log of the business communication layer.
 */
public class CommLogUtil {
    /**
     * Whether the layer's extra log lines are written: when the app log is on.
     */
    public static boolean isLogOpen() {
        return LogUtil.xlgEnabled();
    }

    public static void e(String tag, String msg) {
        LogUtil.e(tag, msg);
    }
}
