/*
 * Converts org.json and fastjson objects into React Native writable maps and arrays, and React
 * Native readable maps and arrays back into JSON, plain collections or objects. The JSON-to-bridge
 * direction recurses: each map entry goes through putValue and each list goes through
 * convertToArray, and the two apply the same order of type checks so nested objects and arrays of
 * any depth end up as native maps and arrays. The opposite direction goes through toHashMap, with
 * fastjson serialization when a JSON object or a typed object is wanted. A null input gives an
 * empty result, except convertToPOJO, which returns null.
 */
package ctrip.crn.utils;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Converts between React Native bridge maps and arrays, JSON objects and plain Java objects.
 */
public class ReactNativeJson {

    /**
     * Keys come from the org.json iterator and values from opt, which yields JSONObject.NULL for a
     * JSON null; putValue writes that as a bridge null.
     */
    public static WritableNativeMap convertJsonToMap(JSONObject json) {
        WritableNativeMap map = new WritableNativeMap();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            putValue(map, key, json.opt(key));
        }
        return map;
    }

    public static WritableNativeMap convertJsonToMap(com.alibaba.fastjson.JSONObject json) {
        WritableNativeMap map = new WritableNativeMap();
        if (json == null) {
            return map;
        }
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            putValue(map, entry.getKey(), entry.getValue());
        }
        return map;
    }

    /**
     * The order of checks matters: the fastjson JSONObject test comes before the general Map test,
     * and Integer comes before Number, so an Integer 5 stays the int 5 while a Long 5 or a Float
     * goes through the Number branch and becomes the double 5.0. Any other value, such as a String
     * or a Character, is written as its toString text.
     */
    private static void putValue(WritableMap map, String key, Object value) {
        if (value == null || value == JSONObject.NULL) {
            map.putNull(key);
        } else if (value instanceof JSONObject) {
            map.putMap(key, convertJsonToMap((JSONObject) value));
        } else if (value instanceof com.alibaba.fastjson.JSONObject) {
            map.putMap(key, convertJsonToMap((com.alibaba.fastjson.JSONObject) value));
        } else if (value instanceof Map) {
            // A Map that is neither JSON type is wrapped in a fastjson JSONObject so it can reuse
            // the fastjson overload; its keys are assumed to be strings, since castMap checks
            // nothing.
            map.putMap(key, convertJsonToMap(new com.alibaba.fastjson.JSONObject(castMap(value))));
        } else if (value instanceof JSONArray || value instanceof List) {
            map.putArray(key, convertToArray(value));
        } else if (value instanceof Boolean) {
            map.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            map.putInt(key, (Integer) value);
        } else if (value instanceof Number) {
            map.putDouble(key, ((Number) value).doubleValue());
        } else {
            map.putString(key, value.toString());
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }

    /**
     * Expects a JSONArray or a List, which both callers check first; the items are gathered into
     * one list and then pushed with the same type rules that putValue applies to map entries.
     */
    private static WritableArray convertToArray(Object value) {
        WritableArray array = new WritableNativeArray();
        List<Object> items = new ArrayList<>();
        if (value instanceof JSONArray) {
            JSONArray json = (JSONArray) value;
            for (int i = 0; i < json.length(); i++) {
                items.add(json.opt(i));
            }
        } else {
            // Casting to List here would throw for any other type, so this branch relies on the
            // caller's instanceof check.
            items.addAll((List<?>) value);
        }
        for (Object item : items) {
            if (item == null || item == JSONObject.NULL) {
                array.pushNull();
            } else if (item instanceof JSONObject) {
                array.pushMap(convertJsonToMap((JSONObject) item));
            } else if (item instanceof com.alibaba.fastjson.JSONObject) {
                array.pushMap(convertJsonToMap((com.alibaba.fastjson.JSONObject) item));
            } else if (item instanceof Map) {
                array.pushMap(convertJsonToMap(new com.alibaba.fastjson.JSONObject(castMap(item))));
            } else if (item instanceof JSONArray || item instanceof List) {
                array.pushArray(convertToArray(item));
            } else if (item instanceof Boolean) {
                array.pushBoolean((Boolean) item);
            } else if (item instanceof Integer) {
                array.pushInt((Integer) item);
            } else if (item instanceof Number) {
                array.pushDouble(((Number) item).doubleValue());
            } else {
                array.pushString(item.toString());
            }
        }
        return array;
    }

    /**
     * toHashMap turns nested readable maps and arrays into plain Java collections, which the
     * fastjson object then holds.
     */
    public static com.alibaba.fastjson.JSONObject convertMapToFastJson(ReadableMap map) {
        return map == null ? new com.alibaba.fastjson.JSONObject() : new com.alibaba.fastjson.JSONObject(map.toHashMap());
    }

    /**
     * Goes through a fastjson JSON string that org.json parses again; any failure during the round
     * trip gives an empty JSONObject instead of an exception.
     */
    public static JSONObject convertMapToJson(ReadableMap map) {
        try {
            return new JSONObject(JSON.toJSONString(map == null ? new HashMap<String, Object>() : map.toHashMap()));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * The map's fields as an object of the class (through JSON), or null when they do not fit.
     */
    public static <T> T convertToPOJO(ReadableMap map, Class<T> clazz) {
        if (map == null) {
            return null;
        }
        try {
            // The map is first written as a JSON string, then parsed into the class, so a field
            // only gets a value when its JSON name and type fit; any parse error returns null.
            return JSON.parseObject(JSON.toJSONString(map.toHashMap()), clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null array gives a new empty list rather than null.
     */
    public static ArrayList<Object> toArrayList(ReadableArray array) {
        return array == null ? new ArrayList<>() : array.toArrayList();
    }

    /**
     * Each value becomes its String.valueOf text, so a nested map or array turns into its toString
     * form rather than JSON; null values stay null.
     */
    public static HashMap<String, String> toStringHashMap(ReadableMap map) {
        HashMap<String, String> result = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.toHashMap().entrySet()) {
                result.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return result;
    }
}
