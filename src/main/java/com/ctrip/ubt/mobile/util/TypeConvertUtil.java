package com.ctrip.ubt.mobile.util;

import com.alibaba.fastjson.JSON;
import com.ctrip.ubt.protobuf.MapFieldEntry;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Converts the values the behaviour log is given into the maps and lists it records.
 */
public class TypeConvertUtil {

    /**
     * The map entries of a log record as a map; null entries are skipped, a null list gives an
     * empty map.
     */
    public static Map<String, String> mapFieldEntryToMap(List<MapFieldEntry> entries) {
        Map<String, String> map = new HashMap<>();
        if (entries != null) {
            for (MapFieldEntry entry : entries) {
                if (entry != null && entry.key != null) {
                    map.put(entry.key, entry.value);
                }
            }
        }
        return map;
    }

    /**
     * An object as a map of its JSON fields: org.json objects and arrays become maps and lists,
     * JSON null becomes null, other objects go through their JSON form. Null or a non-object gives
     * an empty map.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> objectConvertToJsonFix(Object object) {
        if (object instanceof JSONObject) {
            return (Map<String, Object>) fix(object);
        }
        if (object instanceof Map) {
            return new HashMap<>((Map<String, Object>) object);
        }
        Object json = object == null ? null : JSON.toJSON(object);
        return json instanceof Map ? new HashMap<>((Map<String, Object>) json) : new HashMap<>();
    }

    private static Object fix(Object value) {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fix(json.opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fix(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
