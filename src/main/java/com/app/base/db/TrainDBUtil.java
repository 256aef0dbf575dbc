package com.app.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.base.AppException;
import com.app.base.model.CityModel;
import com.app.base.model.FlightAirportModel;
import com.app.base.model.OftenLineModel;
import com.app.base.model.Passenger;
import com.app.base.model.Station;
import com.app.base.model.TrainStationGroup;
import com.app.base.model.flight.FlightSearchHistoryModel;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.utils.JsonTools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ctrip.common.MainApplication;

/**
 * The business database on the device: train stations and flight cities as last sent by the
 * server, with the time of each last update; hotel cities; bus cities; the stations and cities the user
 * searched lately; and the notices shown.
 */
public class TrainDBUtil extends SQLiteOpenHelper {

    private static final String DB_NAME = "zt_business.db";
    private static final int DB_VERSION = 6;
    /** How many stations or cities of one kind the common list keeps, newest first. */
    private static final int COMMON_LIMIT = 6;
    /** How many searches of one kind the search history keeps, newest first. */
    private static final int HISTORY_LIMIT = 10;

    private static final String KEY_TRAIN_STATION = "train_station";
    private static final String KEY_FLIGHT_CITY = "flight_city";

    private static final String KIND_TRAIN = "train";
    private static final String KIND_FLIGHT = "flight";
    private static final String KIND_HOTEL = "hotel";

    private static volatile TrainDBUtil instance;

    private final UserInfoDB userInfoDB;

    private final Context context;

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
        this.context = context;
        userInfoDB = new UserInfoDB(context);
    }

    /** The user's own records: the traffic search history. */
    public UserInfoDB getUserInfoDB() {
        return userInfoDB;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE train_station (name TEXT PRIMARY KEY, code TEXT, pinyin TEXT, pinyin_head TEXT)");
        db.execSQL("CREATE INDEX train_station_code ON train_station (code)");
        db.execSQL("CREATE TABLE flight_city (city_code TEXT, city_name TEXT, airport_code TEXT, airport_name TEXT, country_id INTEGER, country_name TEXT, first_letter TEXT, PRIMARY KEY (city_code, airport_code))");
        db.execSQL("CREATE TABLE hotel_city (city_id TEXT, city_name TEXT, type INTEGER, lat TEXT, lon TEXT, time_zone INTEGER, pinyin TEXT, first_letter TEXT, breviary TEXT, country_name TEXT, hot INTEGER, PRIMARY KEY (city_id, type))");
        // Bus cities: the departure cities have an empty from_id; the arrival cities of a departure
        // have its id, with area_type 1 when that id names a city and 0 when it names an area.
        db.execSQL("CREATE TABLE bus_city (from_id TEXT, area_type INTEGER, name TEXT, pinyin TEXT, province TEXT, hot INTEGER, PRIMARY KEY (from_id, area_type, name))");
        db.execSQL("CREATE TABLE common_city (kind TEXT, name TEXT, code TEXT, type INTEGER, time INTEGER, PRIMARY KEY (kind, name))");
        db.execSQL("CREATE TABLE search_his (type INTEGER, from_station TEXT, to_station TEXT, time INTEGER, PRIMARY KEY (type, from_station, to_station))");
        db.execSQL("CREATE TABLE flight_search_his (depart_name TEXT, depart_code TEXT, arrive_name TEXT, arrive_code TEXT, depart_date TEXT, return_date TEXT, time INTEGER, PRIMARY KEY (depart_name, arrive_name))");
        db.execSQL("CREATE TABLE notify (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, content TEXT, read_flag TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE update_time (data_key TEXT PRIMARY KEY, time TEXT)");
        db.execSQL("CREATE TABLE t6_passenger (login TEXT PRIMARY KEY, passengers TEXT)");
        seedStations(db);
        seedFlightCities(db);
        seedBusCities(db);
        seedHotelCities(db);
    }

    /**
     * The stations shipped with the app (assets/train_station.csv: name, code, pinyin, initials), there before the
     * server's list arrives; the server's list is asked for from the start, as no update time is stored.
     */
    private void seedStations(SQLiteDatabase db) {
        seed(db, "train_station.csv", "INSERT OR REPLACE INTO train_station (name, code, pinyin, pinyin_head) VALUES (?, ?, ?, ?)");
    }

    /**
     * The flight cities shipped with the app (assets/flight_city.csv: city code, city name, airport code, airport
     * name, country id, country name, list letter; one line an airport, a city's main airport first), there before
     * the server's list arrives; that list is asked for from the start, as no update time is stored.
     */
    private void seedFlightCities(SQLiteDatabase db) {
        seed(db, "flight_city.csv", "INSERT OR REPLACE INTO flight_city (city_code, city_name, airport_code, airport_name, country_id, country_name, first_letter) VALUES (?, ?, ?, ?, ?, ?, ?)");
    }

    /**
     * The bus departure cities shipped with the app (assets/bus_city.csv: name, pinyin, province, hot 1 or 0);
     * nothing else fills the bus city table.
     */
    private void seedBusCities(SQLiteDatabase db) {
        seed(db, "bus_city.csv", "INSERT OR REPLACE INTO bus_city (from_id, area_type, name, pinyin, province, hot) VALUES (?, ?, ?, ?, ?, ?)", "", "1");
    }

    /**
     * The domestic hotel cities shipped with the app (assets/hotel_city.csv: id, name, pinyin, list letter, initials,
     * hot 1 or 0); nothing else fills the hotel city table. No position: a city with one is taken as a located place.
     */
    private void seedHotelCities(SQLiteDatabase db) {
        seed(db, "hotel_city.csv", "INSERT OR REPLACE INTO hotel_city (type, lat, lon, time_zone, country_name, city_id, city_name, pinyin, first_letter, breviary, hot) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", "1", "", "", "0", "中国");
    }

    /** Inserts each line of a comma-separated asset, after the given leading values, in one transaction. */
    private void seed(SQLiteDatabase db, String asset, String sql, String... leading) {
        db.beginTransaction();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(",");
                String[] args = new String[leading.length + fields.length];
                System.arraycopy(leading, 0, args, 0, leading.length);
                System.arraycopy(fields, 0, args, leading.length, fields.length);
                db.execSQL(sql, args);
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /** Every table holds what the server sends again or what the user does next: start afresh. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : new String[]{"train_station", "flight_city", "bus_city", "hotel_city", "common_city", "search_his", "flight_search_his", "notify", "update_time", "t6_passenger"}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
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

    /** Keeps the 12306 account's passengers (as JSON) under its login, in place of those kept before. */
    public void saveT6Passenger(List<Passenger> passengers, String login) {
        ContentValues values = new ContentValues();
        values.put("login", login);
        values.put("passengers", JsonTools.getJsonString(passengers));
        getWritableDatabase().insertWithOnConflict("t6_passenger", null, values, SQLiteDatabase.CONFLICT_REPLACE);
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

    /**
     * By code when a code is given, else by name.
     */
    public Station getTrainStation(String name, String code) {
        Station station = code == null || code.isEmpty() ? null : getTrainStationByCode(code);
        return station != null ? station : getTrainStation(name);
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

    /**
     * Every station, in groups by the first letter of its pinyin, the groups and the stations of
     * each in pinyin order.
     */
    public ArrayList<TrainStationGroup> findTrainStationList() {
        ArrayList<TrainStationGroup> groups = new ArrayList<>();
        TrainStationGroup group = null;
        for (Station station : getTrainAllStaionInfo()) {
            String pinyin = station.getPinYin();
            String letter = pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.US);
            if (group == null || !letter.equals(group.getLetter())) {
                group = new TrainStationGroup(letter);
                groups.add(group);
            }
            group.getStations().add(station);
        }
        return groups;
    }

    /** The 12306 code of the named station, or null when it is not known. */
    public String getStationTelcode(String name) {
        Station station = getTrainStation(name);
        return station == null ? null : station.getCode();
    }

    /**
     * Keeps the two stations of a search at the head of the common list, with whether each can be
     * searched by its exact name.
     */
    public void saveTrainCommonStation(String fromName, String toName, boolean fromPrecise, boolean toPrecise) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            long now = System.currentTimeMillis();
            putCommon(db, KIND_TRAIN, toName, null, toPrecise ? 1 : 0, now);
            putCommon(db, KIND_TRAIN, fromName, null, fromPrecise ? 1 : 0, now + 1);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The stations searched lately, newest first, each with its code when the station list has
     * it.
     */
    public ArrayList<Station> getTrainCommonStations() {
        ArrayList<Station> stations = new ArrayList<>();
        try (Cursor cursor = queryCommon(KIND_TRAIN, null)) {
            while (cursor.moveToNext()) {
                Station station = getTrainStation(cursor.getString(0));
                if (station == null) {
                    station = new Station();
                    station.setName(cursor.getString(0));
                }
                station.setCanPreciseSearch(cursor.getInt(2) == 1);
                stations.add(station);
            }
        }
        return stations;
    }

    private static void putCommon(SQLiteDatabase db, String kind, String name, String code, int type, long time) {
        if (name == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("name", name);
        values.put("code", code);
        values.put("type", type);
        values.put("time", time);
        db.insertWithOnConflict("common_city", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.execSQL("DELETE FROM common_city WHERE kind = ? AND (kind <> ? OR type = ?) AND name NOT IN (SELECT name FROM common_city WHERE kind = ? AND (kind <> ? OR type = ?) ORDER BY time DESC LIMIT " + COMMON_LIMIT + ")",
                new Object[]{kind, KIND_HOTEL, type, kind, KIND_HOTEL, type});
    }

    /** Name, code and type of the common entries of a kind (and of a type, when given), newest first. */
    private Cursor queryCommon(String kind, Integer type) {
        if (type == null) {
            return getReadableDatabase().rawQuery("SELECT name, code, type FROM common_city WHERE kind = ? ORDER BY time DESC", new String[]{kind});
        }
        return getReadableDatabase().rawQuery("SELECT name, code, type FROM common_city WHERE kind = ? AND type = ? ORDER BY time DESC",
                new String[]{kind, String.valueOf(type)});
    }

    private void deleteCommon(String kind, Integer type) {
        if (type == null) {
            getWritableDatabase().delete("common_city", "kind = ?", new String[]{kind});
        } else {
            getWritableDatabase().delete("common_city", "kind = ? AND type = ?", new String[]{kind, String.valueOf(type)});
        }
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
                values.put("country_name", airport.getCountryName());
                values.put("first_letter", airport.getFirstLetter());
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

    /** Keeps a searched city at the head of the common flight cities. */
    public void saveFlightCommonCity(FlightAirportModel city) {
        if (city == null) {
            return;
        }
        putCommon(getWritableDatabase(), KIND_FLIGHT, city.getCityName(), city.getCityCode(), city.getCountryID(), System.currentTimeMillis());
    }

    /** Keeps the two cities of a search at the head of the common flight cities, by name. */
    public void saveFlightCommonCity(String fromName, String toName) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            long now = System.currentTimeMillis();
            putFlightCommonCity(db, toName, now);
            putFlightCommonCity(db, fromName, now + 1);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void putFlightCommonCity(SQLiteDatabase db, String cityName, long time) {
        FlightAirportModel city = getFlightCityByName(cityName);
        putCommon(db, KIND_FLIGHT, cityName, city == null ? null : city.getCityCode(), city == null ? 1 : city.getCountryID(), time);
    }

    /** The flight cities searched lately, newest first. */
    public ArrayList<FlightAirportModel> getFlightCommonCity() {
        ArrayList<FlightAirportModel> cities = new ArrayList<>();
        try (Cursor cursor = queryCommon(KIND_FLIGHT, null)) {
            while (cursor.moveToNext()) {
                FlightAirportModel city = new FlightAirportModel();
                city.setCityName(cursor.getString(0));
                city.setCityCode(cursor.getString(1));
                city.setCountryID(cursor.getInt(2));
                cities.add(city);
            }
        }
        return cities;
    }

    public void clearFlightCommonCity() {
        deleteCommon(KIND_FLIGHT, null);
    }

    /**
     * The flight cities, one row a city, ordered by their list letter: the domestic ones for type
     * 1, all of them for any other type.
     */
    public ArrayList<FlightAirportModel> getFlightCityInfo(int type) {
        String where = type == 1 ? " WHERE country_id = 1" : "";
        ArrayList<FlightAirportModel> cities = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT city_code, city_name, '', '', country_id, country_name, first_letter FROM flight_city" + where
                        + " GROUP BY city_code ORDER BY first_letter, city_code", null)) {
            while (cursor.moveToNext()) {
                cities.add(readFlightCity(cursor));
            }
        }
        return cities;
    }

    /** Every flight city, one row a city, ordered by its list letter. */
    public ArrayList<FlightAirportModel> getAllFlightCities() {
        return getFlightCityInfo(0);
    }

    private FlightAirportModel queryFlightCity(String column, String value) {
        if (value == null) {
            return null;
        }
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT city_code, city_name, airport_code, airport_name, country_id, country_name, first_letter FROM flight_city WHERE " + column + " = ? LIMIT 1", new String[]{value})) {
            return cursor.moveToFirst() ? readFlightCity(cursor) : null;
        }
    }

    private static FlightAirportModel readFlightCity(Cursor cursor) {
        FlightAirportModel model = new FlightAirportModel();
        model.setCityCode(cursor.getString(0));
        model.setCityName(cursor.getString(1));
        model.setAirportCode(cursor.getString(2));
        model.setAirportName(cursor.getString(3));
        model.setCountryID(cursor.getInt(4));
        model.setCountryName(cursor.getString(5));
        model.setFirstLetter(cursor.getString(6));
        return model;
    }

    /**
     * The hotel cities of a type (1 domestic, 2 overseas), ordered by pinyin, a header row ("-A") before each letter.
     */
    public ArrayList<HotelCityModel> getHotelCityInfo(int type) {
        ArrayList<HotelCityModel> cities = new ArrayList<>();
        String letter = null;
        for (HotelCityModel city : queryHotelCities("type = ?", new String[]{String.valueOf(type)})) {
            String first = city.getCityFirstLetter();
            if (first != null && !first.equals(letter)) {
                letter = first;
                HotelCityModel header = new HotelCityModel();
                header.setCityName("-" + first);
                header.setCityPinYin("");
                header.setCityBreviary("");
                header.setCityFirstLetter(first);
                cities.add(header);
            }
            cities.add(city);
        }
        return cities;
    }

    /** The hot hotel cities of a type (1 domestic, 2 overseas). */
    public ArrayList<HotelCityModel> getHotHotelCity(int type) {
        return queryHotelCities("type = ? AND hot = 1", new String[]{String.valueOf(type)});
    }

    public HotelCityModel getHotelCityByName(String cityName) {
        if (cityName == null) {
            return null;
        }
        ArrayList<HotelCityModel> cities = queryHotelCities("city_name = ?", new String[]{cityName});
        return cities.isEmpty() ? null : cities.get(0);
    }

    private ArrayList<HotelCityModel> queryHotelCities(String where, String[] args) {
        ArrayList<HotelCityModel> cities = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT city_id, city_name, type, lat, lon, time_zone, pinyin, first_letter, breviary, country_name FROM hotel_city WHERE "
                        + where + " ORDER BY pinyin", args)) {
            while (cursor.moveToNext()) {
                HotelCityModel city = new HotelCityModel();
                city.setCityId(cursor.getString(0));
                city.setCityName(cursor.getString(1));
                city.setType(cursor.getInt(2));
                city.setLat(cursor.getString(3));
                city.setLon(cursor.getString(4));
                city.setTimeZone(cursor.getInt(5));
                city.setCityPinYin(cursor.getString(6));
                city.setCityFirstLetter(cursor.getString(7));
                city.setCityBreviary(cursor.getString(8));
                city.setCountryName(cursor.getString(9));
                cities.add(city);
            }
        }
        return cities;
    }

    /** Keeps a searched hotel city at the head of the common cities of its type. */
    public void saveHotelCommonCity(String cityName, int type) {
        putCommon(getWritableDatabase(), KIND_HOTEL, cityName, null, type, System.currentTimeMillis());
    }

    /**
     * The hotel cities of a type searched lately, newest first, each with the time it was saved.
     */
    public ArrayList<HotelCityModel> getHotelCommonCity(int type) {
        ArrayList<HotelCityModel> cities = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT name, time FROM common_city WHERE kind = ? AND type = ? ORDER BY time DESC", new String[]{KIND_HOTEL, String.valueOf(type)})) {
            while (cursor.moveToNext()) {
                HotelCityModel city = getHotelCityByName(cursor.getString(0));
                if (city == null) {
                    city = new HotelCityModel();
                    city.setCityName(cursor.getString(0));
                    city.setType(type);
                }
                city.setSaveHistoryTime(cursor.getLong(1));
                cities.add(city);
            }
        }
        return cities;
    }

    /** Forgets the hotel cities of a type searched lately. */
    public void clearHotelSearchHis(int type) {
        deleteCommon(KIND_HOTEL, type);
    }

    /**
     * Puts a searched line at the head of the search history of its type (0 trains and buses,
     * 1 flights), in place of an earlier search of the same line.
     */
    public void updateSearchHis(int type, OftenLineModel line) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("from_station", line.getFromStation());
        values.put("to_station", line.getToStation());
        values.put("time", System.currentTimeMillis());
        db.insertWithOnConflict("search_his", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.execSQL("DELETE FROM search_his WHERE type = ? AND time NOT IN (SELECT time FROM search_his WHERE type = ? ORDER BY time DESC LIMIT " + HISTORY_LIMIT + ")",
                new Object[]{type, type});
    }

    /** The lines searched lately of a type, newest first. */
    public ArrayList<OftenLineModel> getSearchHisList(int type) {
        ArrayList<OftenLineModel> lines = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT from_station, to_station FROM search_his WHERE type = ? ORDER BY time DESC", new String[]{String.valueOf(type)})) {
            while (cursor.moveToNext()) {
                OftenLineModel line = new OftenLineModel();
                line.setFromStation(cursor.getString(0));
                line.setToStation(cursor.getString(1));
                lines.add(line);
            }
        }
        return lines;
    }

    public void deleteSearchHis(int type, OftenLineModel line) {
        getWritableDatabase().delete("search_his", "type = ? AND from_station = ? AND to_station = ?",
                new String[]{String.valueOf(type), String.valueOf(line.getFromStation()), String.valueOf(line.getToStation())});
    }

    public void clearSearchHis(int type) {
        getWritableDatabase().delete("search_his", "type = ?", new String[]{String.valueOf(type)});
    }

    /**
     * Puts a flight search at the head of the flight search history, in place of an earlier search
     * between the same two cities.
     */
    public void updateSearchHis2(FlightSearchHistoryModel search) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("depart_name", search.getDepartCityName());
        values.put("depart_code", search.getDepartCityCode());
        values.put("arrive_name", search.getArriveCityName());
        values.put("arrive_code", search.getArriveCityCode());
        values.put("depart_date", search.getDepartDate());
        values.put("return_date", search.getReturnDate());
        values.put("time", System.currentTimeMillis());
        db.insertWithOnConflict("flight_search_his", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.execSQL("DELETE FROM flight_search_his WHERE time NOT IN (SELECT time FROM flight_search_his ORDER BY time DESC LIMIT " + HISTORY_LIMIT + ")");
    }

    /** The flight searches made lately, newest first. */
    public ArrayList<FlightSearchHistoryModel> getSearchHisList2() {
        ArrayList<FlightSearchHistoryModel> searches = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT depart_name, depart_code, arrive_name, arrive_code, depart_date, return_date FROM flight_search_his ORDER BY time DESC", null)) {
            while (cursor.moveToNext()) {
                FlightSearchHistoryModel search = new FlightSearchHistoryModel();
                search.setDepartCityName(cursor.getString(0));
                search.setDepartCityCode(cursor.getString(1));
                search.setArriveCityName(cursor.getString(2));
                search.setArriveCityCode(cursor.getString(3));
                search.setDepartDate(cursor.getString(4));
                search.setReturnDate(cursor.getString(5));
                searches.add(search);
            }
        }
        return searches;
    }

    /** Records a notice as shown; readFlag "N" marks it unread. */
    public void addNotify(String title, String url, String content, String readFlag) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);
        values.put("content", content);
        values.put("read_flag", readFlag);
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insert("notify", null, values);
    }

    /**
     * The bus departure cities in pinyin order, a header row ("-A") before each letter; with
     * withHot, first a row (index key "_热门") holding the hot cities' names joined by "|".
     */
    public ArrayList<CityModel> getBusFromCityList(boolean withHot) throws AppException {
        return queryBusCities("", 1, withHot);
    }

    /**
     * The bus arrival cities of a departure, by its id: a city's when areaTypeCity, else an
     * area's. Laid out as getBusFromCityList with its hot row.
     */
    public ArrayList<CityModel> getBusToCityList(String fromId, boolean areaTypeCity) throws AppException {
        return queryBusCities(fromId == null ? "" : fromId, areaTypeCity ? 1 : 0, true);
    }

    private ArrayList<CityModel> queryBusCities(String fromId, int areaType, boolean withHot) {
        ArrayList<CityModel> cities = new ArrayList<>();
        String[] args = {fromId, String.valueOf(areaType)};
        if (withHot) {
            StringBuilder names = new StringBuilder();
            try (Cursor cursor = getReadableDatabase().rawQuery(
                    "SELECT name FROM bus_city WHERE from_id = ? AND area_type = ? AND hot = 1 ORDER BY pinyin", args)) {
                while (cursor.moveToNext()) {
                    names.append(names.length() == 0 ? "" : "|").append(cursor.getString(0));
                }
            }
            if (names.length() > 0) {
                cities.add(new CityModel(names.toString(), "", "", "_热门"));
            }
        }
        String letter = null;
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT name, pinyin, province FROM bus_city WHERE from_id = ? AND area_type = ? ORDER BY pinyin", args)) {
            while (cursor.moveToNext()) {
                String pinyin = cursor.getString(1) == null ? "" : cursor.getString(1);
                String first = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.US);
                if (!first.equals(letter)) {
                    letter = first;
                    cities.add(new CityModel("-" + first, "", "", first));
                }
                cities.add(new CityModel(cursor.getString(0), pinyin, cursor.getString(2), first));
            }
        }
        return cities;
    }
}
