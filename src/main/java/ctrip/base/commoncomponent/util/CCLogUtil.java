package ctrip.base.commoncomponent.util;

import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * The common components' behaviour log, written through the app's log.
 */
public class CCLogUtil {
    public static void logTrace(String name, Map<String, ?> params) {
        UBTLogUtil.logTrace(name, params);
    }

    public static void logMetric(String name, Number value, Map<String, ?> params) {
        UBTLogUtil.logMetric(name, value, params);
    }
}
