package com.app.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own database on the device: the traffic searches made, newest first.
 */
public class UserInfoDB extends SQLiteOpenHelper {

    private static final String DB_NAME = "zt_user.db";
    private static final int DB_VERSION = 1;
    private static final int MAX_SEARCH_COUNT = 20;

    /**
     * One search: the two places, the precise-search flags as "from-to" ("1-0") and the search
     * condition as JSON.
     */
    public static class TrafficSearch {
        public String departName;
        public String departCode;
        public String arriveName;
        public String arriveCode;
        public String canPreciseSearchFromTo;
        public String newSearchConditionJson;
    }

    public UserInfoDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE traffic_search (depart_name TEXT, depart_code TEXT, arrive_name TEXT, arrive_code TEXT,"
                + " precise TEXT, condition_json TEXT, time INTEGER, PRIMARY KEY (depart_name, arrive_name))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS traffic_search");
        onCreate(db);
    }

    public List<TrafficSearch> getTrafficSearchHistoryList() {
        List<TrafficSearch> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT depart_name, depart_code, arrive_name, arrive_code, precise,"
                + " condition_json FROM traffic_search ORDER BY time DESC LIMIT ?", new String[]{String.valueOf(MAX_SEARCH_COUNT)})) {
            while (cursor.moveToNext()) {
                TrafficSearch search = new TrafficSearch();
                search.departName = cursor.getString(0);
                search.departCode = cursor.getString(1);
                search.arriveName = cursor.getString(2);
                search.arriveCode = cursor.getString(3);
                search.canPreciseSearchFromTo = cursor.getString(4);
                search.newSearchConditionJson = cursor.getString(5);
                list.add(search);
            }
        }
        return list;
    }

    /**
     * Puts the search first; the same pair of places is kept once.
     */
    public void updateTrafficSearchHistory(TrafficSearch search) {
        put(getWritableDatabase(), search, System.currentTimeMillis());
    }

    /**
     * Puts the searches in the list's order, the first one newest.
     */
    public void updateTrafficSearchHistory(List<TrafficSearch> searches) {
        SQLiteDatabase db = getWritableDatabase();
        long time = System.currentTimeMillis();
        db.beginTransaction();
        try {
            for (int i = 0; i < searches.size(); i++) {
                put(db, searches.get(i), time - i);
            }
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
        values.put("depart_name", String.valueOf(search.departName));
        values.put("depart_code", search.departCode);
        values.put("arrive_name", String.valueOf(search.arriveName));
        values.put("arrive_code", search.arriveCode);
        values.put("precise", search.canPreciseSearchFromTo);
        values.put("condition_json", search.newSearchConditionJson);
        values.put("time", time);
        db.insertWithOnConflict("traffic_search", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
