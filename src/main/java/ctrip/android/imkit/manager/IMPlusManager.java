package ctrip.android.imkit.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

/**
 * AI (IM+) chats: how a chat is started from within the app, and its session log.
 */
public class IMPlusManager {

    /**
     * Start options of an AI chat opened from within the app (the page's own start, not a route).
     */
    public static class InternalOption {
    }

    /** Logs the AI session a chat runs in, with the page it was opened from. */
    public static void logSession(String sessionId, String fromPageCode) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("sessionid", sessionId);
        map.put("frompage", fromPageCode);
        IMActionLogUtil.logTrace("o_implus_session", map);
    }
}
