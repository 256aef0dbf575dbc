package ctrip.business;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Logs how the app was opened from outside (a shortcut, a home-screen widget, a link), with the URL
 * and the page that was showing.
 */
public class LinkSourceTracker {
    private static final LinkSourceTracker instance = new LinkSourceTracker();

    public static LinkSourceTracker getInstance() {
        return instance;
    }

    /**
     * The page the activity shows, for the log: its class name; empty for no activity.
     */
    public Map<String, String> getPageInfo(Activity activity) {
        Map<String, String> info = new HashMap<>();
        if (activity != null) {
            info.put("page", activity.getClass().getName());
        }
        return info;
    }

    public void trackExternalOpen(String source, String url, Map<String, String> pageInfo) {
        Map<String, Object> info = new HashMap<>();
        if (pageInfo != null) {
            info.putAll(pageInfo);
        }
        info.put("source", source == null ? "" : source);
        info.put("url", url == null ? "" : url);
        UBTLogUtil.logTrace("o_app_external_open", info);
    }
}
