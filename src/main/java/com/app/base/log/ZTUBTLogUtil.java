/*
 * Forwards trace, dev trace and action events to the framework's UBTLogUtil. Any call whose key is
 * null or empty is dropped. Each forwarded call gets a new HashMap of the data, which is empty
 * when data is null. The overloads without data pass null, and logBizTrace wraps a single "bizKey"
 * entry.
 */
package com.app.base.log;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * The app's tracking calls, sent through the framework's UBT logger. An empty trace key sends nothing.
 */
public class ZTUBTLogUtil {

    public static void logTrace(String key) {
        logTrace(key, null);
    }

    public static void logTrace(String key, Map<String, ?> data) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        UBTLogUtil.logTrace(key, copy(data));
    }

    /** Trace under key with the business event named in "bizKey". */
    public static void logBizTrace(String key, String bizKey) {
        Map<String, Object> data = new HashMap<>();
        data.put("bizKey", bizKey);
        logTrace(key, data);
    }

    public static void logDevTrace(String key) {
        logDevTrace(key, null);
    }

    public static void logDevTrace(String key, Map<String, ?> data) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        UBTLogUtil.logDevTrace(key, copy(data));
    }

    public static void logAction(String key) {
        logAction(key, null);
    }

    public static void logAction(String key, Map<String, ?> data) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        UBTLogUtil.logAction(key, copy(data));
    }

    /**
     * The copy is a new map with the same keys and values, so later changes to the caller's map do
     * not alter what was logged; a null map gives an empty one.
     */
    private static Map<String, Object> copy(Map<String, ?> data) {
        Map<String, Object> map = new HashMap<>();
        if (data != null) {
            map.putAll(data);
        }
        return map;
    }
}
