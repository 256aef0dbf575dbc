package ctrip.android.reactnative.utils;

import com.facebook.react.ReactInstanceManager;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.reactnative.CRNURL;
import ctrip.foundation.util.UBTLogUtil;

public class CRNLogUtil {

    /**
     * Logs a CRN metric with the instance's product and id (when it has them) and the page's URL
     * (when given) added to the tags.
     */
    public static void logCRNMetrics(ReactInstanceManager manager, CRNURL crnURL, String metricName, float value, Map<String, Object> extraInfo) {
        Map<String, Object> tags = new HashMap<>();
        if (extraInfo != null) {
            tags.putAll(extraInfo);
        }
        if (manager != null && manager.getCRNInstanceInfo() != null) {
            tags.put("productName", manager.getCRNInstanceInfo().inUseProductName);
            tags.put("instanceID", manager.getCRNInstanceInfo().instanceID);
        }
        if (crnURL != null) {
            tags.put("url", crnURL.url);
        }
        UBTLogUtil.logMetric(metricName, value, tags);
    }
}
