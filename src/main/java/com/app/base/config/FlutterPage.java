package com.app.base.config;

/**
 * flutter页面
 */

public @interface FlutterPage {
    // 国际机票Flutter单程列表页
    public static final String INTL_LIST                 = "/trip_flutter?flutterName=intl_list";
    // 国际机票Flutter往返列表页
    public static final String INTL_ROUND_LIST           = "/trip_flutter?flutterName=intl_round_list";
    // 机票Flutter测试页
    public static final String FLIGHT_TEST               = "/trip_flutter?flutterName=flight_test";
    // 国内机票Flutter单程列表页
    public static final String FLIGHT_LIST               = "/trip_flutter?flutterName=flight_list";
    // 国内机票Flutter往返列表页
    public static final String FLIGHT_ROUND_LIST         = "/trip_flutter?flutterName=flight_round_list";
    // 火车票车站选择页
    public static final String TRAIN_STATION_SELECT      = "/trip_flutter?flutterName=train_station_select";
    // 大交通列表页
    public static final String TRAFFIC_LIST              = "/trip_flutter?flutterName=traffic_list";
    // 酒店监控列表页
    public static final String HOTEL_MONITOR_LIST        = "/trip_flutter?flutterName=flutter_monitor_list_page";
}
