package ctrip.business;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Reports to the behaviour log each stretch of time the app spent in the foreground.
 */
public class ForegroundSessionReporter {
    private static final ForegroundSessionReporter instance = new ForegroundSessionReporter();

    public static ForegroundSessionReporter getInstance() {
        return instance;
    }

    /**
     * Logs the session from startTime to endTime (milliseconds) as its length in seconds, with the
     * page it ended on and whether it ended by the process being killed.
     */
    public void reportSession(long startTime, long endTime, String lastPage, boolean killed) {
        Map<String, Object> tags = new HashMap<>();
        tags.put("startTime", startTime);
        tags.put("endTime", endTime);
        tags.put("lastPage", lastPage == null ? "" : lastPage);
        tags.put("killed", killed ? "1" : "0");
        UBTLogUtil.logMetric("o_app_foreground_session", (endTime - startTime) / 1000.0f, tags);
    }
}
