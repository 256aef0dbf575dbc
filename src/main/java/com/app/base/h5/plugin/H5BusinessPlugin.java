package com.app.base.h5.plugin;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Business calls of hybrid pages that the app answers itself.
 */
public class H5BusinessPlugin {

    /** Logs a marketing (remarketing) screen of a hybrid page with its user info. */
    public static void logHybridMarketing(String screenName, HashMap<String, Object> userInfo) {
        Map<String, Object> info = new HashMap<>();
        if (userInfo != null) {
            info.putAll(userInfo);
        }
        info.put("screenName", screenName);
        UBTLogUtil.logTrace("o_hybrid_marketing", info);
    }
}
