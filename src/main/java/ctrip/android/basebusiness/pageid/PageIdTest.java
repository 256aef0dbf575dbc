/*
 * Gates page-view tracking and metric sending on a remote config that is read once, when the class
 * loads. The static block reads the "PageRelationTest" config and changes the two flags and the
 * blacklist only when their keys are present. Without that config, both flags stay true and the
 * list stays empty. createPage and the plain endPage overloads consult the enable flag, while the
 * NoSwitch variants always call UBTLogUtil directly. logMetric tags a metric with a page-view id
 * under "PVSpecify" when that id is positive.
 */
package ctrip.android.basebusiness.pageid;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PageView命令的协议方法类
 */
public class PageIdTest {

    public static final String TAG = "PageIdTest";
    /**
     * Defaults to true, so tracking stays on when the config is missing or has no "enable" key.
     */
    private static boolean sEnable = true;
    private static boolean sEnableUnknowPageID = true;

    /**
     * Filled only from the static initializer; getBlackListKeys returns this same list object, so
     * callers see it and can change it.
     */
    private static List<String> blackListKeys = new ArrayList<>();

    static {
        CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory("PageRelationTest");
        if (model != null && model.configJSON() != null) {
            JSONObject config = model.configJSON();
            if (config.has("enable")) {
                sEnable = config.optBoolean("enable");
            }
            if (config.has("enable_unknown_pageid")) {
                sEnableUnknowPageID = config.optBoolean("enable_unknown_pageid");
            }
            // Reached only when a config object exists, so without config the blacklist stays
            // empty.
            getBlackListKeysFromConfig(config);
        }
    }

    public static boolean enableUnknownPageID() {
        return sEnableUnknowPageID;
    }

    public static boolean enable() {
        return sEnable;
    }

    public static List<String> getBlackListKeys() {
        return blackListKeys;
    }

    private static void getBlackListKeysFromConfig(JSONObject config) {
        if (config == null) return;
        try {
            if (config.has("black_keys_android")) {
                JSONArray jsonArray = config.optJSONArray("black_keys_android");
                // An absent or empty array leaves the list unchanged.
                if (jsonArray == null || jsonArray.length() < 1) {
                    return;
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    String uri = jsonArray.optString(i);
                    // Empty entries are skipped; if an exception interrupts the loop, entries
                    // added before it stay in the list.
                    if (StringUtil.isNotEmpty(uri)) {
                        blackListKeys.add(uri);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getBlackListKeysFromConfig exception", e);
        }
    }

    /**
     * The argument is never read, so every caller gets the same global flag.
     */
    protected static boolean enable(Object obj) {
        return sEnable;
    }

    private final static List<String> targetClazz = new ArrayList<String>(3) {{
        add("CtripHomeIndexFragment");
        add("VideoGoodsActivity");
    }};

    private static boolean isTargetClazz(Object obj) {
        if (obj == null) return false;
        return "metric".equals(obj) || targetClazz.contains(obj.getClass().getSimpleName());
    }

    private static void log(String prefix, Object obj) {
        LogUtil.d(TAG, prefix + (obj == null ? "null" : obj.getClass().getSimpleName()));
    }

    public static void logMetric(String key, String value1, String value2) {
    }

    /**
     * Passes -1 so that the id > 0 check in the public overload fails and no PVSpecify tag is
     * attached.
     */
    private static void logMetric(String key, Number value, Map<String, Object> extInfo) {
        logMetric(key, value, extInfo, -1);
    }

    public static void logPage(String pageID, int id) {
        UBTLogUtil.logPageView(pageID, null, id);
    }

    /**
     * Example: 42 gives a map holding "PVSpecify" mapped to "42", with the id stored as a decimal
     * string.
     */
    private static Map<String, String> wrapTestKey(int pageViewId) {
        Map<String, String> map = new HashMap<>();
        map.put("PVSpecify", String.valueOf(pageViewId));
        return map;
    }


    /**
     * 用于指定打开页面浏览命令开关
     *
     * @param context 触发命令的页面Activity Fragment
     */
    public static int createPage(Object context, int defaultPageViewId) {
        log("PageView$_createPage>", context);
        // When tracking is disabled, the caller's default id comes back unchanged and no new
        // identifier is created.
        int id = defaultPageViewId;
        if (enable(context)) {
            id = UBTLogUtil.createPageviewIdentify();
        }
        return id;
    }

    /**
     * 保持原有行为，不做sid switch操作。
     */
    public static int createPageNoSwitch(Object context) {
        int id = UBTLogUtil.createPageviewIdentify();
        log("PageView$_createPageNoSwitch>id:" + id + ">", context);
        return id;
    }

    /**
     * 用于指定关闭页面浏览命令开关
     *
     * @param context 触发命令的页面Activity Fragment
     */
    public static void endPage(Object context) {
        log("PageView$_endPage>", context);
        // The log call comes first, so a disabled call still leaves a debug trace.
        if (!enable(context)) return;
        UBTLogUtil.endPageView();
    }

    /**
     * 不受开关控制，直接结束页面浏览
     */
    public static void endPageNoSwitch(Object context) {
        log("PageView$_endPageNoSwitch>", context);
        UBTLogUtil.endPageView();
    }

    /**
     * 用于指定关闭页面浏览命令开关
     *
     * @param context 触发命令的页面Activity Fragment
     */
    public static void endPage(Object context, int id) {
        log("PageView$_endPageWithId>" + id + " >", context);
        if (!enable(context)) return;
        UBTLogUtil.endPageViewWithId(id);
    }

    /**
     * 不受开关控制，直接结束指定id的页面浏览
     */
    public static void endPageNoSwitch(Object context, int id) {
        log("PageView$_endPageWithIdNoSwitch>" + id + " > ", context);
        UBTLogUtil.endPageViewWithId(id);
    }

    /**
     * 发送metric；id大于0时附带PVSpecify属性
     */
    public static void logMetric(String key, Number value, Map<String, Object> dimension, int id) {
        // enable(Object) ignores the "metric" argument, so only the global flag decides.
        if (!enable("metric")) return;
        //给metric增加透传属性
        Map<String, String> testKey = null;
        // For an id of 0 or below, testKey stays null and the metric is sent without the extra
        // attribute.
        if (id > 0) {
            testKey = wrapTestKey(id);
        }
        UBTMobileAgent.getInstance().sendMetric(key, value, dimension, testKey);
    }
}
