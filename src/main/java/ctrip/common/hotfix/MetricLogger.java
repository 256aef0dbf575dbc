/*
 * Lazily created singleton that forwards dev traces and metrics to UBTLogUtil. When xlg logging is
 * enabled, it also prints one of the maps as JSON to the error log.
 */
package ctrip.common.hotfix;

import com.alibaba.fastjson.JSON;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.Map;

public class MetricLogger {
    private static MetricLogger instance;

    private MetricLogger() {
    }

    public static MetricLogger getInstance() {
        AppMethodBeat.i(99962);
        if (instance == null) {
            instance = new MetricLogger();
        }
        MetricLogger metricLogger = instance;
        AppMethodBeat.o(99962);
        return metricLogger;
    }

    /**
     * UBTLogUtil receives fromType; toType is only serialized for the local log.
     */
    public void logDevTrace(String key, Map<String, ?> fromType, Map<String, String> toType) {
        AppMethodBeat.i(99970);
        if (LogUtil.xlgEnabled()) {
            LogUtil.e(key, JSON.toJSONString(toType));
        }
        UBTLogUtil.logDevTrace(key, (Map) fromType);
        AppMethodBeat.o(99970);
    }

    public void logMetric(String key, Double value, Map<String, String> data) {
        AppMethodBeat.i(99976);
        if (LogUtil.xlgEnabled()) {
            LogUtil.e(key, JSON.toJSONString(data));
        }
        UBTLogUtil.logMetric(key, value, data);
        AppMethodBeat.o(99976);
    }
}
