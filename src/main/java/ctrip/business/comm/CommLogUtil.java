package ctrip.business.comm;

import ctrip.foundation.util.LogUtil;

/**
 * The log of the business communication layer.
 */
public class CommLogUtil {
    public static void e(String tag, String msg) {
        LogUtil.e(tag, msg);
    }
}
