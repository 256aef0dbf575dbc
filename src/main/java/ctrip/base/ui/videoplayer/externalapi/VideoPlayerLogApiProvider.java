/*
 * Passes the player's trace name and tags straight to the app's behaviour log utility.
 */
package ctrip.base.ui.videoplayer.externalapi;

import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * The video player's developer traces.
 */
public class VideoPlayerLogApiProvider {
    public static void logDevTrace(String name, Map<String, ?> tags) {
        UBTLogUtil.logDevTrace(name, tags);
    }
}
