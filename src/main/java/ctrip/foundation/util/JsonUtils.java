package ctrip.foundation.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON to and from objects.
 */
public class JsonUtils {

    public static <T> T parse(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static String toJson(Object value) {
        return JSON.toJSONString(value);
    }

    /**
     * The top-level fields of a JSON object, or an empty map when the text is not one.
     */
    public static Map<String, Object> toSimpleMap(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = JSON.parseObject(json);
            if (object != null) {
                map.putAll(object);
            }
        } catch (Exception e) {
            LogUtil.e("JsonUtils", "toSimpleMap", e);
        }
        return map;
    }
}
