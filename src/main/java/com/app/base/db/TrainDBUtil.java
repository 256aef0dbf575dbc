package com.app.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.app.base.model.FlightAirportModel;
import com.app.base.model.OftenLineModel;
import com.app.base.model.Station;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ctrip.common.MainApplication;

/**
 * The business database on the device: train stations and flight cities as last sent by the
 * server, with the time of each last update.
 */
public class TrainDBUtil extends SQLiteOpenHelper {

    private static final String DB_NAME = "zt_business.db";
    private static final int DB_VERSION = 1;

    private static final String KEY_TRAIN_STATION = "train_station";
    private static final String KEY_FLIGHT_CITY = "flight_city";
    private static final String CREATE_COMMON_STATION =
            "CREATE TABLE IF NOT EXISTS train_common_station (name TEXT PRIMARY KEY, precise INTEGER, time INTEGER)";
    private static final int COMMON_STATION_COUNT = 12;
    private static final String CREATE_SEARCH_HIS =
            "CREATE TABLE IF NOT EXISTS search_his (type INTEGER, from_station TEXT, to_station TEXT, time INTEGER)";

    private static volatile TrainDBUtil instance;

    private UserInfoDB userInfoDB;

    public static TrainDBUtil getInstance() {
        if (instance == null) {
            synchronized (TrainDBUtil.class) {
                if (instance == null) {
                    instance = new TrainDBUtil(MainApplication.getInstance());
                    // Opening here creates the file and its tables on first use.
                    instance.getWritableDatabase();
                }
            }
        }
        return instance;
    }

    private TrainDBUtil(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE train_station (name TEXT PRIMARY KEY, code TEXT, pinyin TEXT, pinyin_head TEXT)");
        db.execSQL("CREATE INDEX train_station_code ON train_station (code)");
        db.execSQL("CREATE TABLE flight_city (city_code TEXT, city_name TEXT, airport_code TEXT, airport_name TEXT, country_id INTEGER, PRIMARY KEY (city_code, airport_code))");
        db.execSQL("CREATE TABLE update_time (data_key TEXT PRIMARY KEY, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String getUpdateTime(String key) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT time FROM update_time WHERE data_key = ?", new String[]{key})) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    private static void putUpdateTime(SQLiteDatabase db, String key, String time) {
        ContentValues values = new ContentValues();
        values.put("data_key", key);
        values.put("time", time);
        db.insertWithOnConflict("update_time", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The server time of the last station update, empty before the first one.
     */
    public String getTrainStatoionLastUpdateTime() {
        return getUpdateTime(KEY_TRAIN_STATION);
    }

    /**
     * Adds or replaces the stations by name and stores the server time, in one transaction.
     */
    public void updateStations(List<Station> stations, String lastUpdateTime) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Station station : stations) {
                ContentValues values = new ContentValues();
                values.put("name", station.getName());
                values.put("code", station.getCode());
                values.put("pinyin", station.getPinYin());
                values.put("pinyin_head", station.getPinYinHead());
                db.insertWithOnConflict("train_station", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            putUpdateTime(db, KEY_TRAIN_STATION, lastUpdateTime);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Station getTrainStation(String name) {
        return queryStation("name", name);
    }

    public Station getTrainStationByCode(String code) {
        return queryStation("code", code);
    }

    public UserInfoDB getUserInfoDB() {
        if (userInfoDB == null) {
            userInfoDB = new UserInfoDB(MainApplication.getInstance());
        }
        return userInfoDB;
    }

    /**
     * The lines searched before of one kind (0 train, 1 flight), newest first.
     */
    public ArrayList<OftenLineModel> getSearchHisList(int type) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(CREATE_SEARCH_HIS);
        ArrayList<OftenLineModel> lines = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT from_station, to_station FROM search_his WHERE type = ? ORDER BY time DESC",
                new String[]{String.valueOf(type)})) {
            while (cursor.moveToNext()) {
                OftenLineModel line = new OftenLineModel();
                line.setFromStation(cursor.getString(0));
                line.setToStation(cursor.getString(1));
                lines.add(line);
            }
        }
        return lines;
    }

    public void clearSearchHis(int type) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(CREATE_SEARCH_HIS);
        db.delete("search_his", "type = ?", new String[]{String.valueOf(type)});
    }

    /**
     * By code when a code is given, else by name.
     */
    public Station getTrainStation(String name, String code) {
        Station station = TextUtils.isEmpty(code) ? null : getTrainStationByCode(code);
        return station != null ? station : getTrainStation(name);
    }

    /**
     * Remembers both stations of a search as the newest common stations.
     */
    public void saveTrainCommonStation(String fromName, String toName, boolean fromPrecise, boolean toPrecise) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(CREATE_COMMON_STATION);
        long now = System.currentTimeMillis();
        putCommonStation(db, fromName, fromPrecise, now);
        putCommonStation(db, toName, toPrecise, now + 1);
    }

    private static void putCommonStation(SQLiteDatabase db, String name, boolean precise, long time) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("precise", precise ? 1 : 0);
        values.put("time", time);
        db.insertWithOnConflict("train_common_station", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The stations searched last, newest first, at most {@value #COMMON_STATION_COUNT}.
     */
    public ArrayList<Station> getTrainCommonStations() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(CREATE_COMMON_STATION);
        ArrayList<Station> stations = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT c.name, s.code, s.pinyin, s.pinyin_head, c.precise FROM train_common_station c"
                + " LEFT JOIN train_station s ON s.name = c.name ORDER BY c.time DESC LIMIT ?", new String[]{String.valueOf(COMMON_STATION_COUNT)})) {
            while (cursor.moveToNext()) {
                Station station = readStation(cursor);
                station.setCanPreciseSearch(cursor.getInt(4) == 1);
                stations.add(station);
            }
        }
        return stations;
    }

    /**
     * Every station, ordered by pinyin.
     */
    public ArrayList<Station> getTrainAllStaionInfo() {
        ArrayList<Station> stations = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT name, code, pinyin, pinyin_head FROM train_station ORDER BY pinyin", null)) {
            while (cursor.moveToNext()) {
                stations.add(readStation(cursor));
            }
        }
        return stations;
    }

    private static Station readStation(Cursor cursor) {
        Station station = new Station();
        station.setName(cursor.getString(0));
        station.setCode(cursor.getString(1));
        station.setPinYin(cursor.getString(2));
        station.setPinYinHead(cursor.getString(3));
        return station;
    }

    private Station queryStation(String column, String value) {
        if (value == null) {
            return null;
        }
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT name, code, pinyin, pinyin_head FROM train_station WHERE " + column + " = ? LIMIT 1", new String[]{value})) {
            return cursor.moveToFirst() ? readStation(cursor) : null;
        }
    }

    /**
     * The time of the last airport list saved, empty before the first one.
     */
    public String getFlightCityLastUpdateTime() {
        return getUpdateTime(KEY_FLIGHT_CITY);
    }

    /**
     * Adds or replaces the airports and records now as the update time; a null or empty list
     * changes nothing.
     */
    public void updateFlightCity(List<FlightAirportModel> airports) {
        if (airports == null || airports.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (FlightAirportModel airport : airports) {
                ContentValues values = new ContentValues();
                values.put("city_code", airport.getCityCode());
                values.put("city_name", airport.getCityName());
                values.put("airport_code", airport.getAirportCode() == null ? "" : airport.getAirportCode());
                values.put("airport_name", airport.getAirportName());
                values.put("country_id", airport.getCountryID());
                db.insertWithOnConflict("flight_city", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            putUpdateTime(db, KEY_FLIGHT_CITY, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public FlightAirportModel getFlightCityByCode(String cityCode) {
        return queryFlightCity("city_code", cityCode);
    }

    public FlightAirportModel getFlightCityByName(String cityName) {
        return queryFlightCity("city_name", cityName);
    }

    /** Same as getFlightCityByName. */
    public FlightAirportModel getFligtCityByName(String cityName) {
        return getFlightCityByName(cityName);
    }

    /**
     * The city code of the named flight city, or null when it is not known.
     */
    public String getFlightCityCode(String cityName) {
        FlightAirportModel city = getFlightCityByName(cityName);
        return city == null ? null : city.getCityCode();
    }

    private FlightAirportModel queryFlightCity(String column, String value) {
        if (value == null) {
            return null;
        }
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT city_code, city_name, airport_code, airport_name, country_id FROM flight_city WHERE " + column + " = ? LIMIT 1", new String[]{value})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            FlightAirportModel model = new FlightAirportModel();
            model.setCityCode(cursor.getString(0));
            model.setCityName(cursor.getString(1));
            model.setAirportCode(cursor.getString(2));
            model.setAirportName(cursor.getString(3));
            model.setCountryID(cursor.getInt(4));
            return model;
        }
    }
}
