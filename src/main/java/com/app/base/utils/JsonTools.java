/*
 * Converts between JSON text and beans with fastjson, turning every failure into a fixed fallback
 * instead of an exception. getBean gives null, getBeanList gives an empty list, and the writers
 * give "", "[]" or "{}" for null input.
 */
package com.app.base.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON to bean and back, by fastjson. Bad or empty text gives null (beans) or an empty list.
 */
public class JsonTools {

    public static <T> T getBean(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> getBeanList(String json, Class<T> cls) {
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = JSON.parseArray(json, cls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The list stays null both when the text is empty and when parsing throws, so this one
        // check covers both cases.
        return list != null ? list : new ArrayList<T>();
    }

    public static String getJsonString(Object obj) {
        if (obj == null) {
            return "";
        }
        return JSON.toJSONString(obj);
    }

    public static String getJsonArrayString(List<?> list) {
        if (list == null) {
            return "[]";
        }
        return JSON.toJSONString(list);
    }

    public static String map2JsonString(Map<?, ?> map) {
        if (map == null) {
            return "{}";
        }
        return JSON.toJSONString(map);
    }

    /**
     * Delegates to map2JsonString, so both names give the same text.
     */
    public static String map2Json(Map<?, ?> map) {
        return map2JsonString(map);
    }
}
