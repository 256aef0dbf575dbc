package ctrip.foundation.filestorage.util;

import com.alibaba.fastjson.JSONArray;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Reports what the storage statistics found and deleted.
 */
public class CTFileStorageTraceUtil {

    /**
     * Records of the deleted black-list folders; nothing is sent when none was deleted.
     */
    public static void traceDeleteRecord(JSONArray deleteRecordInfo) {
        if (deleteRecordInfo == null || deleteRecordInfo.isEmpty()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("deleteRecord", deleteRecordInfo.toJSONString());
        map.put("deleteCount", deleteRecordInfo.size());
        UBTLogUtil.logDevTrace("o_file_storage_delete_record", map);
    }

    /**
     * The app's file sizes before and after the clean-up, whether the total passed the limit, and
     * the per-folder and largest-folder statistics.
     */
    public static void traceStatisticsInfo(long totalSize, long newTotalSize, boolean beyondLimit,
                                           JSONArray totalStatisticsInfo, JSONArray topStatisticsInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("totalSize", totalSize);
        map.put("newTotalSize", newTotalSize);
        map.put("beyondLimit", beyondLimit);
        map.put("totalStatisticsInfo", totalStatisticsInfo == null ? "" : totalStatisticsInfo.toJSONString());
        map.put("topStatisticsInfo", topStatisticsInfo == null ? "" : topStatisticsInfo.toJSONString());
        UBTLogUtil.logDevTrace("o_file_storage_statistics", map);
    }
}
