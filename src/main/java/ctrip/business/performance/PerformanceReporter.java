package ctrip.business.performance;

import android.app.Activity;

import java.io.File;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Sends what the monitors find to the app's logs, with the app's monitor fields (see MonitorUtils), and
 * says whether monitoring is on.
 */
public class PerformanceReporter {

    /** A monitor report of the type ("first_frame", ...). */
    public static void report(String type, Map<String, ?> fields) {
        Map<String, Object> map = MonitorUtils.getMonitorInfo();
        map.putAll(fields);
        map.put("type", type);
        UBTLogUtil.logDevTrace("o_performance_report", map);
    }

    /** An event of the monitors themselves (such as a folder they could not make). */
    public static void logEvent(String name, Map<String, Object> fields) {
        Map<String, Object> map = MonitorUtils.getMonitorInfo();
        map.putAll(fields);
        map.put("event", name);
        UBTLogUtil.logDevTrace("o_performance_event", map);
    }

    /** Makes the folder the monitors keep their files in. */
    public static void initStorage() {
        File dir = new File(MonitorConstants.APM_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Whether the block traces are off: they are while monitoring is off. */
    public static boolean shouldDisableTrace() {
        return !MonitorUtils.enabled;
    }

    public static boolean isMonitorEnabled(Activity activity) {
        return MonitorUtils.enabled && activity != null;
    }
}
