package ctrip.business.performance.data;

import java.util.HashMap;
import java.util.Map;

import ctrip.business.performance.MonitorUtils;
import ctrip.foundation.util.UBTLogUtil;

/**
 * Reports main-thread blocks and ANRs to the app's logs: ANRs when trace reporting is on, blocks when
 * dump reporting is on.
 */
public class BlockReporter {
    private final boolean traceEnabled;
    private final boolean dumpEnabled;

    public BlockReporter(boolean traceEnabled, boolean dumpEnabled) {
        this.traceEnabled = traceEnabled;
        this.dumpEnabled = dumpEnabled;
    }

    /**
     * @param info  what was found (stack and timings, as text)
     * @param time  when it was found
     * @param block true for a block, false for an ANR
     */
    public void report(String info, long time, boolean block) {
        if (block ? !dumpEnabled : !traceEnabled) {
            return;
        }
        Map<String, Object> map = MonitorUtils.getMonitorInfo();
        map.put("kind", block ? "block" : "anr");
        map.put("time", time);
        map.put("info", info);
        UBTLogUtil.logDevTrace("o_performance_block", map);
    }
}
