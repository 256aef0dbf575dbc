package ctrip.business;

import java.util.HashMap;
import java.util.Map;

import ctrip.common.util.LogTraceHelper;

/**
 * Reports each stretch the app spent in the foreground (start and end time, in milliseconds).
 */
public class ForegroundSessionReporter {
    private static final ForegroundSessionReporter instance = new ForegroundSessionReporter();

    public static ForegroundSessionReporter getInstance() {
        return instance;
    }

    public void reportSession(long startTime, long endTime, String pageId, boolean flag) {
        Map<String, Object> data = new HashMap<>();
        data.put("startTime", startTime);
        data.put("endTime", endTime);
        data.put("duration", endTime - startTime);
        data.put("pageId", pageId);
        data.put("flag", flag);
        LogTraceHelper.logTrace("o_app_foreground_session", data);
    }
}
