package ctrip.android.httpv2.params;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns request beans into the name/value maps sent as request bodies.
 */
public class CTHTTPParamsHelper {

    /**
     * The bean's fields (as JSON writes them) as a map; empty for null.
     */
    public static Map<String, Object> getParamsFromPOJO(Object pojo) {
        Map<String, Object> params = new HashMap<>();
        if (pojo != null) {
            JSONObject json = JSON.parseObject(JSON.toJSONString(pojo));
            if (json != null) {
                params.putAll(json);
            }
        }
        return params;
    }
}
