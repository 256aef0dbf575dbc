/*
 * Sends business events to the behaviour-log agent through its shared instance: traces, dev
 * traces, click actions, metrics, page views and custom errors. A page view can carry an
 * identifier made by createPageviewIdentify, which is sent as the "pvId" option. wrapErrorUserInfo
 * builds the user fields that go with an error report.
 */
package ctrip.foundation.util;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Business entry to the behaviour log: traces, actions, metrics, page views and errors.
 */
public class UBTLogUtil {

    public static void logTrace(String name, Map<String, ?> userInfo) {
        UBTMobileAgent.getInstance().trace(name, userInfo);
    }

    public static void logTraceWithRefer(String name, Map<String, ?> userInfo, String refer) {
        // The refer value goes in a separate extra map, not into the caller's userInfo.
        Map<String, String> extra = new HashMap<>();
        extra.put("refer", refer);
        UBTMobileAgent.getInstance().trace(name, userInfo, extra);
    }

    public static void logDevTrace(String name, Map<String, ?> userInfo) {
        UBTMobileAgent.getInstance().debugTrace(name, userInfo, null);
    }

    public static void logAction(String name, Map<String, ?> userInfo) {
        // Every action is sent with category "action" and type "click".
        UBTMobileAgent.getInstance().sendEvent(name, "action", "click", userInfo);
    }

    public static void logMetric(String name, Number value, Map<String, ?> tags) {
        UBTMobileAgent.getInstance().sendMetric(name, value, tags, null);
    }

    public static void logPageView(String pageCode, Map<String, ?> userInfo) {
        UBTMobileAgent.getInstance().startPageView(pageCode, userInfo, null);
    }

    public static void logPageView(String pageCode, Map<String, ?> userInfo, int pageviewIdentify) {
        Map<String, String> options = new HashMap<>();
        // The identifier is sent as text; for example 7 becomes "7".
        options.put("pvId", String.valueOf(pageviewIdentify));
        UBTMobileAgent.getInstance().startPageView(pageCode, userInfo, options);
    }

    public static int createPageviewIdentify() {
        return UBTMobileAgent.getInstance().createPageviewIdentify();
    }

    public static void endPageView() {
        UBTMobileAgent.getInstance().endPageView();
    }

    public static void endPageViewWithId(int pageviewIdentify) {
        UBTMobileAgent.getInstance().endPageView();
    }

    public static void logCustomError(String type, String message, String file, String stack, Map<String, ?> userInfo) {
        Map<String, Object> info = new HashMap<>();
        if (userInfo != null) info.putAll(userInfo);
        // message, file and stack are put after userInfo, so they replace any userInfo entries
        // with those keys. The error type is sent as the trace value under the fixed name
        // "o_custom_error".
        info.put("message", message);
        info.put("file", file);
        info.put("stack", stack);
        UBTMobileAgent.getInstance().trace("o_custom_error", type, info);
    }

    /**
     * The user fields that go with an error report: product and error count, and the page.
     */
    public static Map<String, String> wrapErrorUserInfo(String productName, int errorTimes) {
        Map<String, String> info = new HashMap<>();
        info.put("productName", productName == null ? "" : productName);
        info.put("errorTimes", String.valueOf(errorTimes));
        // Current-page fields are added last, so a page field named productName or errorTimes
        // would replace the values set above.
        info.putAll(UBTMobileAgent.getInstance().getCurrentPage(false));
        return info;
    }
}
