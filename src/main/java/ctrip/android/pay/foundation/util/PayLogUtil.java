/*
 * Each method builds a field map and hands it to UBTLogUtil as a dev trace, trace or action, or to
 * LogUtil.logPage; null maps are replaced by empty ones before they are sent. Order fields come
 * either from a PayOrderCommModel, through getTraceExt, or from a LogTraceViewModel, through
 * traceExt. Both use the same key names, so records of either kind can be matched by orderId. The
 * warning variants also print a line to logcat before sending their trace.
 */
package ctrip.android.pay.foundation.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.pay.foundation.ubt.LogTraceViewModel;
import ctrip.android.pay.foundation.viewmodel.PayOrderCommModel;
import ctrip.foundation.ubt.UBTPageInfo;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

/**
 * Behaviour-log records of the payment flows, each carrying the order it belongs to.
 */
public class PayLogUtil {
    private static final String TAG = "PayLogUtil";

    /**
     * orderId, requestId, merchantId and payToken of the order, as trace fields.
     */
    public static HashMap<String, Object> getTraceExt(PayOrderCommModel orderInfo) {
        HashMap<String, Object> ext = new HashMap<>();
        // A null order gives an empty map rather than null, so callers may add their own fields to
        // it.
        if (orderInfo != null) {
            ext.put("orderId", orderInfo.getOrderId());
            ext.put("requestId", orderInfo.getRequestId());
            ext.put("merchantId", orderInfo.getMerchantId());
            ext.put("payToken", orderInfo.getPayToken());
        }
        return ext;
    }

    private static HashMap<String, Object> traceExt(LogTraceViewModel model) {
        HashMap<String, Object> ext = new HashMap<>();
        if (model != null) {
            ext.put("orderId", model.getMOrderID());
            ext.put("requestId", model.getMRequestID());
            // This is the only field traceExt has beyond those of getTraceExt.
            ext.put("businessType", model.getMBuzTypeEnum());
            ext.put("merchantId", model.getMMerchantId());
            ext.put("payToken", model.getMPayToken());
        }
        return ext;
    }

    public static void payLogDevTrace(String key) {
        // With no info, the trace still carries an info field holding an empty string.
        payLogDevTrace(key, "");
    }

    public static void payLogDevTrace(String key, String info) {
        Map<String, Object> map = new HashMap<>();
        map.put("info", info);
        UBTLogUtil.logDevTrace(key, map);
    }

    public static void logDevTrace(String key, Map<String, ?> userInfo) {
        UBTLogUtil.logDevTrace(key, userInfo == null ? new HashMap<String, Object>() : userInfo);
    }

    public static void logDevTrace(String key, long orderId, String requestId, String merchantId, String payToken, String ext) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("requestId", requestId);
        map.put("merchantId", merchantId);
        map.put("payToken", payToken);
        // Any caller text travels under the single ext key.
        map.put("ext", ext);
        UBTLogUtil.logDevTrace(key, map);
    }

    public static void logDevOrderTrace(String key, PayOrderCommModel orderInfo) {
        UBTLogUtil.logDevTrace(key, getTraceExt(orderInfo));
    }

    /**
     * A dev trace that is also written as a warning, with its message and level (P1...).
     */
    public static void logDevTraceWithWarn(String key, String message, String level, Map<String, ?> userInfo) {
        Map<String, Object> map = new HashMap<>();
        // The caller's fields go in first, so an entry named message or level in userInfo is
        // replaced by the arguments.
        if (userInfo != null) map.putAll(userInfo);
        map.put("message", message);
        map.put("level", level);
        // Printed as key, level and message separated by spaces, for example "pay_fail P1
        // timeout".
        Log.w(TAG, key + " " + level + " " + message);
        UBTLogUtil.logDevTrace(key, map);
    }

    public static void logDevTraceWithWarn(String key, String message, String level) {
        logDevTraceWithWarn(key, message, level, null);
    }

    /**
     * A warning trace with its business category, extra fields and user fields.
     */
    public static void logDevTraceWithWarn(String key, String message, String category, String level, Map<String, ?> extend, Map<String, ?> userInfo) {
        Map<String, Object> map = new HashMap<>();
        if (userInfo != null) map.putAll(userInfo);
        // extend is merged after userInfo, so on a shared key its value wins; category then
        // overrides both.
        if (extend != null) map.putAll(extend);
        map.put("category", category);
        // The shorter overload copies the merged map once more and adds message and level last.
        logDevTraceWithWarn(key, message, level, map);
    }

    public static void logExceptionWithDevTrace(Throwable e, String key) {
        LogUtil.e(TAG, key, e);
        Map<String, Object> map = new HashMap<>();
        // A null throwable still sends the trace, with empty error and stack fields.
        map.put("error", e == null ? "" : e.toString());
        map.put("stack", e == null ? "" : Log.getStackTraceString(e));
        UBTLogUtil.logDevTrace(key, map);
    }

    public static void logTrace(String key, Map<String, ?> userInfo) {
        UBTLogUtil.logTrace(key, userInfo == null ? new HashMap<String, Object>() : userInfo);
    }

    public static void logTrace(String key, LogTraceViewModel model) {
        UBTLogUtil.logTrace(key, traceExt(model));
    }

    public static void payLogAction(String key, LogTraceViewModel model) {
        UBTLogUtil.logAction(key, traceExt(model));
    }

    public static void logAction(String key) {
        // Sends an empty map rather than null.
        UBTLogUtil.logAction(key, new HashMap<String, Object>());
    }

    public static void logAction(String key, Map<String, ?> userInfo) {
        UBTLogUtil.logAction(key, userInfo == null ? new HashMap<String, Object>() : userInfo);
    }

    public static void logAction(String key, long orderId, String requestId, String businessType) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("requestId", requestId);
        map.put("businessType", businessType);
        UBTLogUtil.logAction(key, map);
    }

    public static void logPage(String pageCode, Map<String, ?> userInfo, UBTPageInfo pageInfo) {
        Map<String, Object> map = new HashMap<>();
        if (userInfo != null) map.putAll(userInfo);
        // pvId is set after userInfo, so it replaces any pvId the caller passed; without pageInfo
        // the caller's value stays.
        if (pageInfo != null) map.put("pvId", pageInfo.getPageviewIdentify());
        LogUtil.logPage(pageCode, map);
    }
}
