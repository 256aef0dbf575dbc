package com.app.base.utils;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Beans to and from org.json values (through fastjson). Unreadable input gives null, or an empty value
 * where the callers use the result at once.
 */
public class JsonUtil {

    private static String text(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof CharSequence || value instanceof JSONObject || value instanceof JSONArray) {
            return value.toString();
        }
        return JSON.toJSONString(value);
    }

    /** A bean of the class from JSON text, an org.json object or any bean/map with the same fields. */
    public static <T> T toObject(Object json, Class<T> cls) {
        String text = text(json);
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(text, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A list of beans from JSON array text or an org.json array; never null. */
    public static <T> List<T> toList(Object json, Class<T> cls) {
        String text = text(json);
        List<T> list = null;
        if (text != null && text.length() > 0) {
            try {
                list = JSON.parseArray(text, cls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list != null ? list : new ArrayList<T>();
    }

    /** The values of an org.json array as a list (null gives an empty list). */
    @SuppressWarnings("unchecked")
    public static <T> List<T> toList(JSONArray array) {
        List<T> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add((T) array.opt(i));
            }
        }
        return list;
    }

    /** The object as an org.json object; never null: null or unreadable input gives an empty object. */
    public static JSONObject toJsonObject(Object obj) {
        String text = text(obj);
        if (text == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public static JSONArray toJsonArray(Object list) {
        String text = text(list);
        if (text == null) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The bean's fields as a map. */
    public static Map<String, Object> objToMap(Object obj) {
        Map<String, Object> map = new HashMap<>();
        String text = text(obj);
        if (text == null) {
            return map;
        }
        try {
            map.putAll(JSON.parseObject(text));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /** An object from alternating keys and values; beans, maps and lists become nested JSON. */
    public static JSONObject packToJsonObject(Object... keyValues) {
        JSONObject object = new JSONObject();
        if (keyValues == null) {
            return object;
        }
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            try {
                object.put(String.valueOf(keyValues[i]), wrap(keyValues[i + 1]));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    private static Object wrap(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            JSONArray array = toJsonArray(value);
            return array != null ? array : JSONObject.NULL;
        }
        return toJsonObject(value);
    }
}
