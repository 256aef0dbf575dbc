package ctrip.foundation.filestorage.util;

import com.alibaba.fastjson.JSONArray;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Traces of the storage clean-up: what it deleted, and the app's storage size before and after.
 */
public class CTFileStorageTraceUtil {

    public static void traceDeleteRecord(JSONArray deleteRecordInfo) {
        if (deleteRecordInfo == null || deleteRecordInfo.isEmpty()) {
            return;
        }
        Map<String, Object> tags = new HashMap<>();
        tags.put("deleteRecord", deleteRecordInfo.toJSONString());
        UBTLogUtil.logDevTrace("o_file_storage_delete_record", tags);
    }

    /**
     * Sizes in bytes; beyondLimit says whether the clean-up ran because the app was over its limit.
     */
    public static void traceStatisticsInfo(long totalSize, long totalSizeAfterClean, boolean beyondLimit,
                                           JSONArray totalStatisticsInfo, JSONArray topStatisticsInfo) {
        Map<String, Object> tags = new HashMap<>();
        tags.put("totalSize", totalSize);
        tags.put("totalSizeAfterClean", totalSizeAfterClean);
        tags.put("beyondLimit", beyondLimit);
        tags.put("totalStatisticsInfo", totalStatisticsInfo == null ? "" : totalStatisticsInfo.toJSONString());
        tags.put("topStatisticsInfo", topStatisticsInfo == null ? "" : topStatisticsInfo.toJSONString());
        UBTLogUtil.logDevTrace("o_file_storage_statistics", tags);
    }
}
