package ctrip.android.imlib.sdk.ubt;

import java.util.Map;

import ctrip.android.imlib.sdk.utils.LogUtils;

/**
 * Development traces of the IM SDK; there is no trace service here, so they go to the debug log.
 */
public class IMActionLogUtil {

    public static void logDevTrace(String key, Map<String, Object> value) {
        LogUtils.d("IMActionLog", key + " " + value);
    }
}
