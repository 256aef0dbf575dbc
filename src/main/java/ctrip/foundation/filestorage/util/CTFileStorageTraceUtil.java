package ctrip.foundation.filestorage.util;

import com.alibaba.fastjson.JSONArray;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Logs what the app's file-storage housekeeping found and removed.
 */
public class CTFileStorageTraceUtil {

    /**
     * Logs the folders removed by a clean-up, one JSON entry each; nothing when none was removed.
     */
    public static void traceDeleteRecord(JSONArray deleteRecordInfo) {
        if (deleteRecordInfo == null || deleteRecordInfo.isEmpty()) {
            return;
        }
        Map<String, Object> info = new HashMap<>();
        info.put("deleteRecord", deleteRecordInfo.toJSONString());
        UBTLogUtil.logDevTrace("o_file_storage_delete_record", info);
    }

    /**
     * Logs the app's total file size (bytes) before and after a clean-up, whether one was needed,
     * and the per-folder statistics.
     */
    public static void traceStatisticsInfo(long totalSize, long newTotalSize, boolean beyondLimit, JSONArray totalStatisticsInfo, JSONArray topStatisticsInfo) {
        Map<String, Object> info = new HashMap<>();
        info.put("totalSize", totalSize);
        info.put("newTotalSize", newTotalSize);
        info.put("beyondLimit", beyondLimit ? "1" : "0");
        info.put("totalStatisticsInfo", totalStatisticsInfo == null ? "" : totalStatisticsInfo.toJSONString());
        info.put("topStatisticsInfo", topStatisticsInfo == null ? "" : topStatisticsInfo.toJSONString());
        UBTLogUtil.logMetric("o_file_storage_statistics", totalSize, info);
    }
}
