package ctrip.business;

import android.app.Activity;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Logs each launch of the app's main page: the launch type, the url it was opened with and the
 * app that opened it.
 */
public class LaunchTracker {
    private static final LaunchTracker instance = new LaunchTracker();

    public static LaunchTracker getInstance() {
        return instance;
    }

    /**
     * The app that started the activity, from its referrer (API 22 and above); empty when unknown.
     */
    public String getLaunchSource(Activity activity) {
        Uri referrer = activity.getReferrer();
        return referrer == null ? "" : referrer.toString();
    }

    public void trackLaunch(String launchType, String url, String source) {
        Map<String, Object> info = new HashMap<>();
        info.put("launchType", launchType == null ? "" : launchType);
        info.put("url", url == null ? "" : url);
        info.put("source", source == null ? "" : source);
        UBTLogUtil.logTrace("o_app_launch", info);
    }
}
