/*
 * Thin wrappers the UI layer calls to send page views, action codes and traces to the behaviour
 * log, through UBTMobileAgent, UBTLogUtil and LogUtil, with no state of their own.
 */
package ctrip.common.util;

import android.app.Activity;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

/**
 * The log calls the UI layer makes, handed to the behaviour log.
 */
public class LogTraceHelper {

    public static int createPageViewId() {
        return UBTMobileAgent.getInstance().createPageviewIdentify();
    }

    public static void logCode(String code) {
        // The action code is sent with an empty map, so no extra fields are attached.
        UBTLogUtil.logAction(code, new HashMap<String, Object>());
    }

    public static void logPage(String pageId, Map<String, Object> args) {
        LogUtil.logPage(pageId, args);
    }

    public static void logPageWithHeaders(String pageId, Map<String, Object> args, Map<String, String> headers) {
        LogUtil.logPage(pageId, args, headers);
    }

    public static void logTrace(String key, Map<String, Object> entity) {
        UBTLogUtil.logTrace(key, entity);
    }

    public static void logTraceWithExt(String key, Object value, Map<String, String> ext) {
        LogUtil.logTrace(key, value, ext);
    }

    /**
     * Records that the page was opened.
     */
    public static void trace(Activity activity) {
        Map<String, Object> info = new HashMap<>();
        // Only the simple class name is sent, so same-named pages in different packages report the
        // same value.
        info.put("page", activity.getClass().getSimpleName());
        UBTLogUtil.logTrace("o_page_open", info);
    }
}
