package com.app.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own records on the device: the traffic searches made lately, newest first, one entry
 * a pair of departure and arrival names.
 */
public class UserInfoDB extends SQLiteOpenHelper {

    private static final String DB_NAME = "zt_user_info.db";
    private static final int DB_VERSION = 1;
    /** How many searches the history keeps. */
    private static final int HISTORY_LIMIT = 20;

    /**
     * One search: the two places with their codes, whether each can be searched by its exact name
     * ("1-0" and the like, departure first) and the search condition as JSON.
     */
    public static class TrafficSearch {
        public String departName;
        public String departCode;
        public String arriveName;
        public String arriveCode;
        public String canPreciseSearchFromTo;
        public String newSearchConditionJson;
    }

    UserInfoDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE traffic_search (depart_name TEXT, depart_code TEXT, arrive_name TEXT, arrive_code TEXT, precise TEXT, condition TEXT, time INTEGER, PRIMARY KEY (depart_name, arrive_name))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<TrafficSearch> getTrafficSearchHistoryList() {
        List<TrafficSearch> searches = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT depart_name, depart_code, arrive_name, arrive_code, precise, condition FROM traffic_search ORDER BY time DESC", null)) {
            while (cursor.moveToNext()) {
                TrafficSearch search = new TrafficSearch();
                search.departName = cursor.getString(0);
                search.departCode = cursor.getString(1);
                search.arriveName = cursor.getString(2);
                search.arriveCode = cursor.getString(3);
                search.canPreciseSearchFromTo = cursor.getString(4);
                search.newSearchConditionJson = cursor.getString(5);
                searches.add(search);
            }
        }
        return searches;
    }

    /** Puts the search at the head of the history, in place of an earlier one of the same pair. */
    public void updateTrafficSearchHistory(TrafficSearch search) {
        SQLiteDatabase db = getWritableDatabase();
        put(db, search, System.currentTimeMillis());
        trim(db);
    }

    /** Puts the searches at the head of the history in their order, the first one newest. */
    public void updateTrafficSearchHistory(List<TrafficSearch> searches) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            long time = System.currentTimeMillis() + searches.size();
            for (TrafficSearch search : searches) {
                put(db, search, time--);
            }
            trim(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteTrafficSearchHistory(TrafficSearch search) {
        getWritableDatabase().delete("traffic_search", "depart_name = ? AND arrive_name = ?",
                new String[]{String.valueOf(search.departName), String.valueOf(search.arriveName)});
    }

    public void clearTrafficSearchHistory() {
        getWritableDatabase().delete("traffic_search", null, null);
    }

    private static void put(SQLiteDatabase db, TrafficSearch search, long time) {
        ContentValues values = new ContentValues();
        values.put("depart_name", search.departName);
        values.put("depart_code", search.departCode);
        values.put("arrive_name", search.arriveName);
        values.put("arrive_code", search.arriveCode);
        values.put("precise", search.canPreciseSearchFromTo);
        values.put("condition", search.newSearchConditionJson);
        values.put("time", time);
        db.insertWithOnConflict("traffic_search", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static void trim(SQLiteDatabase db) {
        db.execSQL("DELETE FROM traffic_search WHERE time NOT IN (SELECT time FROM traffic_search ORDER BY time DESC LIMIT " + HISTORY_LIMIT + ")");
    }
}
