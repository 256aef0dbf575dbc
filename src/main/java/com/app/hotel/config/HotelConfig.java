/*
 * Holds the hotel module's shared settings as static fields. These are string keys for stored
 * values and config lookups, view type codes, and values read from ZTConfig once, when the class
 * is first initialized. The final fields fixed at load time include distanceConfig, defaultDays
 * and listPageSize. The non-final statics (searchDistance, distance, userInfo, cityByLbs,
 * lastKeyword, the hasLoadedFlag fields and homeGifEnabled) are process-wide state that any caller
 * can read or overwrite, with no synchronization here.
 */
package com.app.hotel.config;

import com.app.base.config.ZTConfig;
import com.app.hotel.model.HotelCityByLBSModel;
import com.app.hotel.model.HotelUserInfoModel;

public class HotelConfig {
    public static final String PERIOD_KEY = "hotelPeriod";
    public static final String DAYS_KEY = "hotel_days";
    public static final String CHECK_IN_TIME_KEY = "hotelSelectTime";
    public static final String CHECK_OUT_TIME_KEY = "hotelCheckOutTime";
    public static final int CORRECT_VERSION = ZTConfig.correctVersion;
    public static final int VIEW_TYPE_17 = 17;
    public static final int VIEW_TYPE_18 = 18;
    public static final int VIEW_TYPE_19 = 19;
    public static final int VIEW_TYPE_20 = 20;
    public static final int VIEW_TYPE_21 = 21;
    public final static double nearbyRadius = 50.0;
    //周边游关键字
    public static final String STATION_TRAVEL_KEYWORD_KEY = "hotel_station_travel_keyword";
    /**
     * Not final, so a reassignment anywhere changes the search distance for every later reader in
     * the process; it starts at 500.0.
     */
    public static double searchDistance = 500.0;
    public static HotelUserInfoModel userInfo;//用户个性信息
    public static final String USER_RECOMMEND_KEY = "user_recommend";
    public static final String SEARCH_CITY_KEY = "hotelSearchCity";
    public static final String LBS_CITY_KEY = "hotelLBSCity";
    public static final String OVERSEAS_SEARCH_CITY_KEY = "hotelOverseasSearchCity";
    public static final String DESTINATION_HISTORY_KEY = "hotelDesinationHistory_v2";
    public static final String KEYWORD_HISTORY_KEY = "hotelKeyWordHistory_v2";
    public static final String OVERSEAS_KEYWORD_HISTORY_KEY = "hotelOverseasKeyWordHistory_v2";
    public static final String SEARCH_KEYWORD_HISTORY_KEY = "hotelSearchKeyWordHistory_v3";
    public static final String OVERSEAS_SEARCH_KEYWORD_HISTORY_KEY = "hotelOverseasSearchKeyWordHistory_v3";
    public static final String ENABLE_BEFORE_SIX_KEY = "hotel_enable_before_six";

    /**
     * Read once from the "hotel_config" group during class initialization, falling back to "0";
     * being final, it keeps that value for the life of the class.
     */
    public static final String distanceConfig = ZTConfig.getString("hotel_config", "hotel_config_distance", "0");
    /**
     * Starts equal to distanceConfig but can be reassigned, while distanceConfig keeps the
     * configured value.
     */
    public static String distance = distanceConfig;

    /**
     * Uses the single-key getInt overload with fallback 28, unlike listPageSize below, which reads
     * from the "hotel_config" group.
     */
    public static final int defaultDays = ZTConfig.getInt("hotel_days", 28);

    /**
     * Falls back to 20 when the "hotel_config" group has no hotelListPageSize entry.
     */
    public static final int listPageSize = ZTConfig.getInt("hotel_config", "hotelListPageSize", 20);

    public static boolean hasLoadedFlagK = true;
    public static boolean hasLoadedFlagL = true;
    public static boolean hasLoadedFlagM = true;
    public static HotelCityByLBSModel cityByLbs;
    /**
     * Starts as an empty string rather than null.
     */
    public static String lastKeyword = "";

    public static final String HOME_FUNCTION_MIN_SU_KEY = "hotel_home_function_min_su";
    public static final String FUNCTION_TRADE_KEY = "hotel_home_function_trade";
    public static final String HOME_POP_SHOWN_KEY = "hotel_home_pop_has_show";
    public static final String TRAVEL_CITY_KEY = "hotel_travel_city";
    public static final String TOP_FILTER_PROMOTION_CLICKED_KEY = "hotel_top_filter_promotion_clicked";
    public static final String TOP_FILTER_TRAIN_CLICKED_KEY = "hotel_top_filter_train_clicked";
    public static final String LIST_GUIDE_KEY = "hotel_list_guide";
    public static final String LOCATION_PERMISSION_DIALOG_KEY = "hotel_need_show_location_permission_diglog";

    public static final String HASH_TOKEN = "YOUR_HASH_TOKEN";

    /** Whether the home card may show the subsidy buoy (gif or animation) the user info offers. */
    public static boolean homeGifEnabled = ZTConfig.getBoolean("hotelHomeGifEnabled", true);
}
