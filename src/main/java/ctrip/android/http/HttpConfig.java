package ctrip.android.http;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.config.AppInfoConfig;

/**
 * Settings of the HTTP layer: the policy that gives the common request parameters.
 */
public class HttpConfig {
    private static final HttpParamsPolicy sHttpParamsPolicy = new HttpParamsPolicy();

    public static HttpParamsPolicy getHttpParamsPolicy() {
        return sHttpParamsPolicy;
    }

    /**
     * The common parameters of the service requests.
     */
    public static class HttpParamsPolicy {
        /**
         * The head of a SOA request: client id, app version, system code, language, source and
         * the user's auth token.
         */
        public Map<String, Object> getSOAHead() {
            Map<String, Object> head = new HashMap<>();
            head.put("cid", ClientID.getClientID());
            head.put("cver", AppInfoConfig.getAppInnerVersionCode());
            head.put("syscode", AppInfoConfig.getSystemCode());
            head.put("lang", AppInfoConfig.getAppLanguage());
            head.put("sid", AppInfoConfig.getSourceId());
            head.put("auth", AppInfoConfig.getUserAuth());
            return head;
        }
    }
}
