package com.app.base.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

/**
 * Typed reads of the server-sent configuration. A category is a JSON text kept by the framework's
 * mobile config; a key names a field of that category's JSON object. A missing category, key or
 * unreadable value gives the default.
 */
public class ZTConfigManager {

    /** The raw text of a category, or null. */
    public static String getCategoryContent(String category) {
        if (TextUtils.isEmpty(category)) {
            return null;
        }
        CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory(category);
        return model != null ? model.configContent : null;
    }

    /** The category's JSON object, or null. */
    public static JSONObject getCategoryObject(String category) {
        String content = getCategoryContent(category);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return JSON.parseObject(content);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T getConfig(String category, Class<T> cls) {
        return getConfig(category, cls, null);
    }

    /** The whole category read as one value. */
    public static <T> T getConfig(String category, Class<T> cls, T defaultValue) {
        String content = getCategoryContent(category);
        if (TextUtils.isEmpty(content)) {
            return defaultValue;
        }
        try {
            T value = cls == String.class ? cls.cast(content) : JSON.parseObject(content, cls);
            return value != null ? value : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static <T> T getConfig(String category, String key, Class<T> cls) {
        return getConfig(category, key, cls, null);
    }

    /** The field key of the category. */
    public static <T> T getConfig(String category, String key, Class<T> cls, T defaultValue) {
        JSONObject object = getCategoryObject(category);
        if (object == null || TextUtils.isEmpty(key) || !object.containsKey(key)) {
            return defaultValue;
        }
        try {
            T value = object.getObject(key, cls);
            return value != null ? value : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** The whole category read as a JSON array. */
    public static <T> List<T> getConfigList(String category, Class<T> cls) {
        String content = getCategoryContent(category);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return JSON.parseArray(content, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> getConfigList(String category, String key, Class<T> cls) {
        return getConfigList(category, key, cls, null);
    }

    /** The field key of the category read as a JSON array. */
    public static <T> List<T> getConfigList(String category, String key, Class<T> cls, List<T> defaultValue) {
        JSONObject object = getCategoryObject(category);
        if (object == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            JSONArray array = object.getJSONArray(key);
            if (array == null) {
                return defaultValue;
            }
            return array.toJavaList(cls);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
