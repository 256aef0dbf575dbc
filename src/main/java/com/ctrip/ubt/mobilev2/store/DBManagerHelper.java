/*
 * Wraps the SQLite message store and its config table behind one lazily made instance. Messages
 * are written as the UTF-8 JSON of their payload, read back oldest first, and removed, retried or
 * trimmed by id. table picks the real-time or normal table from the priority. Methods that touch
 * rows are synchronized on the instance, so they run one at a time. getInstance takes whatever
 * context DispatcherContext holds at its first call, which UBTMobileAgent.init sets; a later init
 * does not change it.
 */
package com.ctrip.ubt.mobilev2.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.common.UBTPriorityType;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.protobuf.Payload;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The message store's SQL over SqliteDBHelper's tables: messages as JSON in msg_data, normal ones
 * in ubt_msg and real-time ones in ubt_msg_rt, and the config key/value table.
 */
public class DBManagerHelper {
    private static final String LOG_TAG = "UBTMobileAgent-DBManagerHelper";
    private static final String DB_NAME = "ubt_data.db";
    private static final int DB_VERSION = 2;
    /** Every message the agent makes here is a metric. */
    private static final int TYPE_METRIC = 1;
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built helper.
     */
    private static volatile DBManagerHelper instance;

    private final Context context;
    private final SqliteDBHelper dbHelper;
    private final Gson gson = new Gson();

    private DBManagerHelper(Context context) {
        this.context = context;
        this.dbHelper = new SqliteDBHelper(context, DB_NAME, DB_VERSION);
    }

    public static DBManagerHelper getInstance() {
        // Checked again inside the class lock, so two first callers build only one helper.
        if (instance == null) {
            synchronized (DBManagerHelper.class) {
                if (instance == null) {
                    instance = new DBManagerHelper(DispatcherContext.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    /**
     * REALTIME maps to ubt_msg_rt; every other value, null included, maps to ubt_msg.
     */
    private static String table(UBTPriorityType priorityType) {
        return priorityType == UBTPriorityType.REALTIME ? SqliteDBHelper.RT_TABLE_NAME : SqliteDBHelper.TABLE_NAME;
    }

    /**
     * Builds one placeholder per id and appends each id as text to args in the same order: ids 4
     * and 9 give "?,?" with args "4" and "9".
     */
    private static String idList(List<Long> ids, List<String> args) {
        StringBuilder marks = new StringBuilder();
        for (Long id : ids) {
            marks.append(marks.length() == 0 ? "?" : ",?");
            args.add(String.valueOf(id));
        }
        return marks.toString();
    }

    /**
     * Inserts every message into ubt_msg in one transaction, stamped with the insert time. The
     * first failed insert or any exception returns false before setTransactionSuccessful, so
     * endTransaction rolls back the whole batch.
     */
    public synchronized boolean save(List<Message> messages) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Message message : messages) {
                ContentValues values = new ContentValues();
                values.put("type", TYPE_METRIC);
                values.put("ts", System.currentTimeMillis());
                values.put("msg_data", gson.toJson(message.getPayload()).getBytes(StandardCharsets.UTF_8));
                if (db.insert(SqliteDBHelper.TABLE_NAME, null, values) == -1) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            LogCatUtil.e(LOG_TAG, "save failed", e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /** The oldest messages first. */
    public synchronized List<Message> query(int limit, UBTPriorityType priorityType) {
        List<Message> messages = new ArrayList<>();
        // Ordered by id and capped at limit rows. Only msg_data is read, so the returned messages
        // carry no row id. A failure part-way is logged, and the messages read so far are still
        // returned.
        try (Cursor cursor = dbHelper.getReadableDatabase().query(table(priorityType), new String[]{"msg_data"},
                null, null, null, null, "id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                String json = new String(cursor.getBlob(0), StandardCharsets.UTF_8);
                messages.add(new Message(gson.fromJson(json, Payload.class)));
            }
        } catch (Exception e) {
            LogCatUtil.e(LOG_TAG, "query failed", e);
        }
        return messages;
    }

    /**
     * Returns true unless the delete throws, even when no row matched.
     */
    public synchronized boolean remove(List<Long> ids, UBTPriorityType priorityType) {
        List<String> args = new ArrayList<>();
        String marks = idList(ids, args);
        try {
            dbHelper.getWritableDatabase().delete(table(priorityType), "id IN (" + marks + ")", args.toArray(new String[0]));
            return true;
        } catch (Exception e) {
            LogCatUtil.e(LOG_TAG, "remove failed", e);
            return false;
        }
    }

    /** Counts one more send attempt for each message. */
    public synchronized boolean update(List<Long> ids, UBTPriorityType priorityType) {
        List<String> args = new ArrayList<>();
        String marks = idList(ids, args);
        try {
            // The ids go in as bound arguments, one for each placeholder from idList; the table
            // name comes only from table.
            dbHelper.getWritableDatabase().execSQL("UPDATE " + table(priorityType) + " SET retry = retry + 1 WHERE id IN ("
                    + marks + ")", args.toArray());
            return true;
        } catch (Exception e) {
            LogCatUtil.e(LOG_TAG, "update failed", e);
            return false;
        }
    }

    /** Deletes the oldest count messages. */
    public synchronized void removeIfOverMax(int count, UBTPriorityType priorityType) {
        // Zero or a negative count deletes nothing.
        if (count <= 0) {
            return;
        }
        String table = table(priorityType);
        // The subquery picks the count lowest ids, so count 50 on 10,050 rows removes the oldest
        // 50. An SQL error here reaches the caller.
        dbHelper.getWritableDatabase().execSQL("DELETE FROM " + table + " WHERE id IN (SELECT id FROM " + table
                + " ORDER BY id LIMIT ?)", new Object[]{count});
    }

    public synchronized long getRowCount(UBTPriorityType priorityType) {
        return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), table(priorityType));
    }

    /**
     * File size in whole KB, rounded down: 1,536 bytes gives 1, and a missing file gives 0.
     */
    public long getDBFileKBytes() {
        return context.getDatabasePath(DB_NAME).length() / 1024;
    }

    public synchronized String queryConfigByKey(String key, String defaultValue) {
        try (Cursor cursor = dbHelper.getReadableDatabase().query(SqliteDBHelper.CONFIG_TABLE_NAME,
                new String[]{"configvalue"}, "configkey = ?", new String[]{key}, null, null, null)) {
            // First matching value, or defaultValue when no row has the key; a query error reaches
            // the caller.
            return cursor.moveToFirst() ? cursor.getString(0) : defaultValue;
        }
    }

    public synchronized Map<String, String> queryAllConfig() {
        Map<String, String> config = new HashMap<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().query(SqliteDBHelper.CONFIG_TABLE_NAME,
                new String[]{"configkey", "configvalue"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                config.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return config;
    }

    /**
     * Each entry goes through its own updateConfig call, with no shared transaction, and the
     * results are ignored.
     */
    public synchronized void saveConfig(Map<String, String> config) {
        for (Map.Entry<String, String> entry : config.entrySet()) {
            updateConfig(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Inserts with CONFLICT_REPLACE, so a row that clashes on a unique column is replaced; returns
     * false when the insert returns -1.
     */
    public synchronized boolean updateConfig(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("configkey", key);
        values.put("configvalue", value);
        return dbHelper.getWritableDatabase().insertWithOnConflict(SqliteDBHelper.CONFIG_TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }
}
