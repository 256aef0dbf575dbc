package ctrip.android.file.storage.statistics;

import com.alibaba.fastjson.JSONArray;

import org.json.JSONObject;

/**
 * The app's part of the storage statistics: what to clean when the files pass the configured limit
 * or stay below it, and which local folders to clean first.
 */
public interface IFileStorageStatisticsConfig {

    /**
     * The files take the configured limit or more; fileCleanListener must be told when the
     * clean-up is done.
     */
    void doWhenFileTotalSizeBeyondLimit(JSONObject configParam, IFileCleanListener fileCleanListener);

    /**
     * The files stay below the configured limit; fileCleanListener must be told when done.
     */
    void doWhenFileTotalSizeBelowLimit(JSONObject configParam, IFileCleanListener fileCleanListener);

    /**
     * Deletes the app's own out-of-date folders, adding one record per deleted path.
     */
    void localFolderClean(JSONArray deletePathRecords, JSONObject configParam);
}
