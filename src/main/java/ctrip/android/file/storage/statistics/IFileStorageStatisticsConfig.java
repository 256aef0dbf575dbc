package ctrip.android.file.storage.statistics;

import com.alibaba.fastjson.JSONArray;

import org.json.JSONObject;

/**
 * The app's part of the storage clean-up: what to clean when the app's files are over or under the
 * configured size limit (calling the listener when done), and its own folders to clean, recording what it
 * deletes.
 */
public interface IFileStorageStatisticsConfig {

    void doWhenFileTotalSizeBeyondLimit(JSONObject configParam, IFileCleanListener fileCleanListener);

    void doWhenFileTotalSizeBelowLimit(JSONObject configParam, IFileCleanListener fileCleanListener);

    void localFolderClean(JSONArray deletePathRecords, JSONObject configParam);
}
