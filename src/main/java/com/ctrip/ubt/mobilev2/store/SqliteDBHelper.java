/*
 * Creates and upgrades the SQLite database behind DBManagerHelper. It holds two message tables,
 * one for normal and one for realtime messages, plus a unique-key config table. The two message
 * tables share one column layout and differ only in the default priority, 5 or 99. An upgrade from
 * version 1 to 2 adds the config table; any other version pair is only logged.
 */
package com.ctrip.ubt.mobilev2.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ctrip.ubt.mobile.util.LogCatUtil;

/**
 * description: 包含了创建数据库，升级数据库的API实现
 */
public class SqliteDBHelper extends SQLiteOpenHelper {
    private static final String LOG_TAG = "UBTMobileAgent-SqliteDBHelper";

    public static final String TABLE_NAME = "ubt_msg";//主要存放普通消息
    public static final String RT_TABLE_NAME = "ubt_msg_rt";//主要存放实时消息
    public static final String CONFIG_TABLE_NAME = "ubt_config";//保存Config信息
    /**
     * SQLite keeps AUTOINCREMENT counters in this internal table, and it exists here because every
     * table uses AUTOINCREMENT ids.
     */
    public static final String SEQ_TABLE_NAME = "sqlite_sequence";//专用于自增长ID的表

    private static final String TABLE_CREATE_SQL =
            "CREATE TABLE IF NOT EXISTS "+ TABLE_NAME +" (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "type INTEGER NOT NULL, " +
                    "priority SMALLINT NOT NULL DEFAULT 5, " +
                    "ts LONG NOT NULL, " +
                    "msg_data BLOB, " +
                    "retry INTEGER DEFAULT 0, " +
                    "compress SMALLINT DEFAULT 0, " +
                    "ext INTEGER, "+
                    "remark TEXT)";

    private static final String RT_TABLE_CREATE_SQL =
            "CREATE TABLE IF NOT EXISTS "+ RT_TABLE_NAME +" (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "type INTEGER NOT NULL, " +
                    "priority SMALLINT NOT NULL DEFAULT 99, " +
                    "ts LONG NOT NULL, " +
                    "msg_data BLOB, " +
                    "retry INTEGER DEFAULT 0, " +
                    "compress SMALLINT DEFAULT 0, " +
                    "ext INTEGER, "+
                    "remark TEXT)";

    private static final String CONFIG_TABLE_CREATE_SQL =
            "CREATE TABLE IF NOT EXISTS "+ CONFIG_TABLE_NAME +" (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "configkey TEXT NOT NULL UNIQUE, " +
                    "configvalue TEXT)";

    public SqliteDBHelper(Context context, String name, int version) {
        // A null cursor factory gives SQLite's default cursors; the version number decides whether
        // onCreate or onUpgrade runs.
        super(context, name, null, version);
    };

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; IF NOT EXISTS keeps the same
        // statements harmless when they are run again.
        db.execSQL(TABLE_CREATE_SQL);
        db.execSQL(RT_TABLE_CREATE_SQL);
        db.execSQL(CONFIG_TABLE_CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the exact 1-to-2 step creates the config table; for any other version pair this
        // method only logs.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL(CONFIG_TABLE_CREATE_SQL);
        }

        LogCatUtil.d(LOG_TAG,"数据版本变化，开始做数据库更新. oldVersion:" + oldVersion + ";newVersion:" + newVersion);
    }
}
