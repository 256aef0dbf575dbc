/*
 * Gives static access to the local store through DBManagerHelper: message tables per priority type
 * (REALTIME or NORMAL), and a key/value config table. checkLocalDBForAppBoot runs only while the
 * database file is at or above the configured maximum size. On each pass it deletes a quarter of
 * each message table and sends a "sdk_storage_trim" metric, for at most five passes. It then
 * records a summary in settings, where HttpErrorHandler reads it into its error reports.
 */
package com.ctrip.ubt.mobilev2.store;

import android.text.TextUtils;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.common.UBTPriorityType;
import com.ctrip.ubt.mobile.service.ConfigService;
import com.ctrip.ubt.mobile.util.Debug;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.mobilev2.collect.Collector;
import com.ctrip.ubt.mobilev2.common.ConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 通过DAO提供的功能接口做组装，包含本地存储空间满了以后的本地存储清理策略
 */
public class DBManager {


    /**
     * A null or empty id list counts as success and never touches the database.
     */
    public static boolean deleteMessages(List<Long> ids, UBTPriorityType priorityType) {
        boolean isSucc = true;
        if (ids != null && !ids.isEmpty()) {
            isSucc = DBManagerHelper.getInstance().remove(ids, priorityType);
        }
        return isSucc;
    }

    public static List<Message> getMessages(UBTPriorityType priorityType) {
        // The row limit comes from ConfigManager's maximum query count.
        int limit = ConfigManager.getInstance().getMaxQueryCount();
        return getMessages(limit, priorityType);
    }

    /**
     * Same null/empty rule as deleteMessages: no update, result true.
     */
    public static boolean increaseMessageRetryCount(List<Long> ids, UBTPriorityType priorityType) {
        boolean isSucc = true;
        if (ids != null && !ids.isEmpty()) {
            isSucc = DBManagerHelper.getInstance().update(ids, priorityType);
        }
        return isSucc;
    }

    public static String getConfigString(String key, String defaultValue) {
        return DBManagerHelper.getInstance().queryConfigByKey(key, defaultValue);
    }

    public static Map<String, String> getAllConfig() {
        return DBManagerHelper.getInstance().queryAllConfig();
    }

    public static long getRowCount(UBTPriorityType priorityType) {
        return DBManagerHelper.getInstance().getRowCount(priorityType);
    }
    
    public static long getConfigLong(String key, long defaultValue) {
        // The default is passed as a string and parsed back; a stored value that is not a number
        // makes parseLong throw NumberFormatException.
        return Long.parseLong(DBManagerHelper.getInstance().queryConfigByKey(key, String.valueOf(defaultValue)));
    }

    public static int getConfigInt(String key, int defaultValue) {
        // A stored value that is not a number makes parseInt throw NumberFormatException.
        return Integer.parseInt(DBManagerHelper.getInstance().queryConfigByKey(key, String.valueOf(defaultValue)));
    }

    public static void saveConfig(Map<String, String> config) {
        if (config != null && !config.isEmpty()) {
            // A copy of the map is handed to the helper, not the caller's map itself.
            Map<String, String> dbConfig = new HashMap<>(config);
            DBManagerHelper.getInstance().saveConfig(dbConfig);
        }
    }

    public static boolean updateConfig(String key, String value) {
        // A null or empty key returns true without writing anything.
        return TextUtils.isEmpty(key) || DBManagerHelper.getInstance().updateConfig(key, value);
    }

    public static void saveMessages(List<Message> messages) {

        if (messages != null && !messages.isEmpty()) {
            // The helper gets a copy; on failure, the caller's original list goes to the
            // Collector's save-failure handling.
            List<Message> dbMessage = new ArrayList<>(messages);
            if (!DBManagerHelper.getInstance().save(dbMessage)){
                Collector.getInstance().addSaveFailMessage(messages);
            }
        }
    }

    public static List<Message> getMessages(int limit, UBTPriorityType priorityType) {
        // priorityType must not be null here, because toString is called on it for the debug log.
        Debug.getInstance().addLog( priorityType.toString()+" load message count is:" + limit);
        return DBManagerHelper.getInstance().query(limit, priorityType);
    }

    private static boolean outofMaxSpace() {
        // Compares the file size in KB with the byte limit divided by 1024; for example, a
        // 10485760-byte limit means a file of 10240 KB or more is out of space.
        return DBManagerHelper.getInstance().getDBFileKBytes() >= ConfigManager.getInstance().getDBMaxFileSize()/1024;
    }

    public static void checkLocalDBForAppBoot() {
        int dbCapacity = ConfigManager.getInstance().getDBCapacity();
        int try_count = 0;
        boolean move_on = outofMaxSpace()?true:false;
        int del_real = 0;
        int del_norm = 0;
        // At most five passes, even if the file stays too large.
        while (move_on && try_count < 5) {
            try_count += 1;
            UBTPriorityType realType = UBTPriorityType.REALTIME;
            long realCount = getRowCount(realType);
            UBTPriorityType normType = UBTPriorityType.NORMAL;
            long normCount = getRowCount(normType);

            // Cleanup also stops once the combined row count is below the configured capacity,
            // even if the file size is still over the limit.
            if (realCount + normCount < dbCapacity) {
                String info = "Clean DB over, current realtime count:" + realCount + ";normal count:" + normCount;
                Debug.getInstance().addLog(info);
                break;
            } else {
                // trim a quarter of each table per pass
                int delRealCount = (int) (realCount/4.0);
                int delNormCount = (int) (normCount/4.0);
                // When both tables hold fewer than 4 rows, nothing is deleted, but the pass still
                // counts toward the five-pass limit.
                if (delRealCount >= 1 || delNormCount >= 1){
                    DBManagerHelper.getInstance().removeIfOverMax(delRealCount, realType);
                    DBManagerHelper.getInstance().removeIfOverMax(delNormCount, normType);
                    String info = "DB out of Max space, delete realtime count:" + delRealCount + ",normal count:" + delNormCount;
                    Debug.getInstance().addLog(info);
                    Map<String,String> tags = new HashMap<>();
                    tags.put("realtimecount",String.valueOf(realCount));
                    tags.put("normalcount",String.valueOf(normCount));
                    tags.put("del_realtimecount",String.valueOf(delRealCount));
                    tags.put("del_normalcount",String.valueOf(delNormCount));

                    UBTMobileAgent.getInstance().sendMetric("sdk_storage_trim",delRealCount+delNormCount,tags);

                    del_real += delRealCount;
                    del_norm += delNormCount;
                }
                // The file size is checked again after deleting, which decides whether another
                // pass runs.
                move_on = outofMaxSpace()?true:false;

            }

        }
        // The summary is saved only if some rows were deleted.
        if (del_real > 0 || del_norm > 0){
            // Example summary: "R250,N500,C2," followed by the current time in milliseconds.
            String old = String.format("R%d,N%d,C%d,%d",del_real,del_norm,try_count,System.currentTimeMillis());
            saveLatestCleanDBInfo(old);
        }
    }

    private static void saveLatestCleanDBInfo(String old){
        ConfigService.updateSettings(DispatcherContext.getInstance().getContext(), "latest_clean_db_info", old);
        LogCatUtil.d("DBManager", "latestCleanDBInfo:" + old);
    }

    /**
     * All values are strings; CurrentDBSize turns the KB figure back into bytes as a double, so it
     * can be compared with DBSize.
     */
    public static Map getInDBMessageStatisticsForDev(){
        Map<String, String> result = new HashMap<>();
        result.put("NormalMsgCount", getRowCount(UBTPriorityType.NORMAL) +"");
        result.put("RealTimeMsgCount", getRowCount(UBTPriorityType.REALTIME) +"");
        result.put("CurrentDBSize", (DBManagerHelper.getInstance().getDBFileKBytes()*1024.0) +"");
        result.put("DBSize", ConfigManager.getInstance().getDBMaxFileSize() +"");
        return result;
    }
}
