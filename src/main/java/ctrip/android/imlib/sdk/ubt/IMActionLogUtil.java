package ctrip.android.imlib.sdk.ubt;

import java.util.Map;

import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.foundation.util.UBTLogUtil;

/**
 * Behaviour logs of the IM pages: clicks go out as actions, shows and results as traces.
 * Development traces go to the debug log.
 */
public class IMActionLogUtil {

    public static void logDevTrace(String key, Map<String, Object> value) {
        LogUtils.d("IMActionLog", key + " " + value);
    }

    public static void logCode(String code) {
        UBTLogUtil.logAction(code, null);
    }

    public static void logCode(String code, Map<String, ?> data) {
        UBTLogUtil.logAction(code, data);
    }

    public static void logTrace(String key, Map<String, ?> data) {
        UBTLogUtil.logTrace(key, data);
    }
}
