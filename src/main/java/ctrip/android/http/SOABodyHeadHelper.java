package ctrip.android.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import ctrip.foundation.config.AppInfoConfig;

/**
 * The "head" of an SOA request body: the app, its version, the client and the user, plus the
 * caller's extension fields as name/value pairs.
 */
public class SOABodyHeadHelper {

    public static JSONObject buildRequestHeadForFastjson(Map<String, String> extension) {
        JSONObject head = new JSONObject();
        head.put("syscode", AppInfoConfig.getSystemCode());
        head.put("lang", AppInfoConfig.getAppLanguage());
        head.put("auth", AppInfoConfig.getUserAuth());
        head.put("cid", AppInfoConfig.getClientId());
        head.put("cver", AppInfoConfig.getAppInnerVersionCode());
        head.put("sid", AppInfoConfig.getSourceId());
        JSONArray extensions = new JSONArray();
        if (extension != null) {
            for (Map.Entry<String, String> entry : extension.entrySet()) {
                JSONObject item = new JSONObject();
                item.put("name", entry.getKey());
                item.put("value", entry.getValue());
                extensions.add(item);
            }
        }
        head.put("extension", extensions);
        return head;
    }
}
