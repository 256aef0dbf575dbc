/*
 * Sends counted events to Umeng through MobclickAgent and traces to ZTUBTLogUtil, then passes the
 * name to showEvent for the optional toast. Overloads without a Context take the app context from
 * FoundationContextHolder. Umeng events are dropped when the id is empty or there is no context,
 * while logTrace sends any key it gets.
 */
package com.app.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.app.base.config.ZTConfig;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.uc.ToastView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.FoundationContextHolder;

/**
 * Event counting: Umeng events and UBT traces. With the debug switch showUmengEvent on, each event
 * name is also shown as a toast.
 */
public class UmengEventUtil {

    public static void addUmentEventWatch(String eventId) {
        addUmentEventWatch(FoundationContextHolder.getContext(), eventId);
    }

    public static void addUmentEventWatch(Context context, String eventId) {
        if (TextUtils.isEmpty(eventId) || context == null) {
            return;
        }
        MobclickAgent.onEvent(context, eventId);
        showEvent(eventId);
    }

    public static void addUmentEventWatch(String eventId, String label) {
        Context context = FoundationContextHolder.getContext();
        if (TextUtils.isEmpty(eventId) || context == null) {
            return;
        }
        MobclickAgent.onEvent(context, eventId, label);
        // The toast shows the id and label joined by a colon, e.g. "pay_click:wechat".
        showEvent(eventId + ":" + label);
    }

    public static void logTrace(String key) {
        ZTUBTLogUtil.logTrace(key);
        showEvent(key);
    }

    /** Trace with data: a map is sent as is, any other object as its JSON fields. */
    @SuppressWarnings("unchecked")
    public static void logTrace(String key, Object data) {
        Map<String, Object> map = new HashMap<>();
        if (data instanceof Map) {
            // A map's entries are copied unchanged into a new HashMap; the unchecked cast assumes
            // its keys are Strings.
            map.putAll((Map<String, Object>) data);
        } else if (data != null) {
            try {
                // A bean is written to JSON and read back as a fastjson object, which is a Map, so
                // its fields become the entries; if this fails, the map stays empty and the trace
                // is still sent.
                map.putAll(JSON.parseObject(JSON.toJSONString(data)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ZTUBTLogUtil.logTrace(key, map);
        showEvent(key);
    }

    private static void showEvent(String name) {
        if (ZTConfig.showUmengEvent && !TextUtils.isEmpty(name)) {
            ToastView.showToast(name);
        }
    }
}
