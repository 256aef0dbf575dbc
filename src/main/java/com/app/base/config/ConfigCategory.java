/*
 * Holds the category strings under which cached configuration entries are looked up. Every member
 * of an annotation type is implicitly public static final, so this type serves only as a namespace
 * of compile-time String constants that callers reference by name. Each value in the file is
 * distinct. Callers get the string value, not the constant name, so renaming a constant changes
 * nothing at runtime, while changing a value points every caller at a different entry.
 */
package com.app.base.config;

/**
 * 缓存key值category常量
 * 业务包请独立处理
 */
public @interface ConfigCategory {
    /**
     * 机票首页模块管理配置
     */
    String FLIGHT_HOME_PAGE = "FlightHomePage";

    /**
     * 服务配置，全称：系统配置个人中心跳转服务地址
     */
    String THIRD_PARTY_URL = "ThirdPartyUrl";

    /**
     * 版本发布审核开关
     */
    String VERSION_SHOW = "version_show_control";

    /**
     * 通用开关配置
     * 使用规范：
     * 添加使用前，先到iBoy-常量管理中添加一个新的常量然后，覆盖器上面的值...不可重复
     * 在程序中使用前查询器名称，切换开关需要测试自测
     */
    String COMMON_SWITCH = "common_switch";

    /**
     * 通用水印配置
     * 使用规范：
     * 添加使用前，先到iBoy-常量管理中添加一个新的常量然后，覆盖器上面的值...不可重复
     * 在程序中使用前查询器名称，切换开关需要测试自测
     */
    String COMMON_WATERMARK_CONFIG = "common_watermark_config";

    /**
     * 带礼品推送
     */
    String APK_UPDATE_WITH_GIFTS = "apk_update_with_gifts";

    /**
     * 无订单显示开关
     */
    String NOORDER_FORBIDDEN = "noorder_forbidden";

    /**
     * 客户端代理IP地址
     */
    String CLIENT_PROXY_IP = "client_proxy_ip";

    /**
     * 客户端代理开关
     */
    String CLIENT_PROXY_SWITCH = "client_proxy_switch";

    /**
     * 所有网络请求代理地址
     */
    String CLIENT_PROXY_CONFIG = "client_proxy_config";

    /**
     * 我的携程头像占位图配置
     */
    String USER_AVATAR_PLACEHOLDER = "user_avatars";

    /**
     * http请求加密配置的缓存key
     */
    String HTTP_ENCRYPT_CONFIG = "httpEncrypt";

    /**
     * 模拟崩溃开关缓存key
     */
    String MOCK_CRASH = "mock_crash";

    /**
     * Like every constant here, these are compile-time constants inlined into the code that uses
     * them, so editing a value takes effect in a dependent module only after that module is
     * rebuilt.
     */
    String INTL_FLUTTER_LIST = "IntlFlutterList";
    String INTL_FLUTTER_ROUND_LIST = "IntlFlutterRoundList";

    /**
     * WebView合法host列表配置
     */
    String WEB_VIEW_LEGAL_HOST_LIST = "web_view_legal_host_list";

    /**
     * 首页新tab模式
     */
    String HOME_NEW_TAB_MODE = "home_new_tab_mode";

    /**
     * HOME_NEW_SWITCH_MODE and HOME_NEW_SWITCH_MODE_10 further down share a name prefix but read
     * unrelated keys: home_new_switch_mode and azure_home_config.
     */
    String HOME_NEW_SWITCH_MODE = "home_new_switch_mode";

    String ORDER_MODULE_MANAGER = "order_module_manager";

    String HOME_MODULE_MANAGER = "home_module_manager";

    /**
     * The constant name and the key differ here. Lookups match my_center_modules, not anything
     * spelled like the name.
     */
    String PERSON_CENTER_MODULE_MANAGER = "my_center_modules";

    String TRAIN_HOME_SEARCH_MODULE = "train_home_search_module";

    String TRAIN_HOME_BUSINESS_ENTRANCE = "train_home_business_entrance";

    String TRAIN_HOME_TOOLS_ENTRANCE = "train_home_tools_entrance";
    //首页RN 灰度开关
    String HOME_RN_CONFIG = "home_rn_config";
    //订单中心RN 灰度开关
    String ORDER_RN_CONFIG = "order_rn_config";

    String HOME_NEW_SWITCH_MODE_10 = "azure_home_config";

    String HOME_DIRECT_GET_TICKET = "home_direct_get_ticke";

    String TRAFFIC_FLUTTER_SWITCH = "trafficFlutterSwitch";
    /**
     * Another case where the name and key differ: FUSCO_HEADER reads the home_trip_entrance
     * category.
     */
    String FUSCO_HEADER = "home_trip_entrance";
    String SUMMARY_YEAR_END = "summary_year_end";
    String HOME_IMG_FOOTER = "home_bottom_module";
    String ORDERB_HEADER_CONFIG = "orderB_header_config";
    String GRABTICKET_POP_CONFIG = "grabticket_pop_config";
    String MEMBER_GRAB_UPDATE_POP = "member_grab_update_pop";

    String NEW_RETURN_CASH = "new_return_cash";
    String HOME_WISDOM_TRIP = "home_wisdom_trip";
    String TRAIN_CALENDAR = "train_calendar_config";

    /**
     * THIRD_AD_SWITCH maps to bu_ad_switch while THIRD_AD_CONFIG maps to third_ad_config, so the
     * two third-ad settings live under keys with different prefixes.
     */
    String CTRIP_AD_SWITCH = "ctrip_ad_switch";
    String THIRD_AD_SWITCH = "bu_ad_switch";
    String THIRD_AD_CONFIG = "third_ad_config";
    //通用配置，渠道包跳转配置
    String MARKET_AD_CONFIG = "market_ad_config";
    String CAR_CW_URL_IDENTIFIER = "car_cw_url_identifier";
    String RED_DOT_APP_VERSION = "red_dot_app_version";
    /**
     * Five person-center keys coexist: person_center, personcenter_items_config, person_center_v2,
     * personCenter_module_config and ZTPerson_center_v3. They differ only in underscores, case,
     * prefix and suffix, so refer to them through the constant rather than retyping the string.
     */
    String PERSON_CENTER = "person_center";
    String ACCOUNT_PERFECT_INFO = "personcenter_items_config";
    String PERSON_CENTER_V2 = "person_center_v2";
    String BUS_HOME_MODULE = "bus_home_module";
    String BUS_TRAVEL_BUS_USE_BUS_URL = "travel_bus_use_bus_url";
    String NQH_JQH_SHOW = "nqh_jqh_show";

    /**
     * 优惠券弹框规则配置
     */
    String RULE_DIALOG_CONFIG = "rule_dialog_config";

    String H5_SCHEME_JUMP = "h5_scheme_jump";

    /**
     * 第三方登录开关
     */
    String THIRD_LOGIN_SWITCH = "third_login_switch";

    /**
     * 插屏广告配置
     */
    String HOME_DIALOG_UNION = "dialog_union_config";

    String UMENG_COLLECT_MODE = "umeng_collect_mode";

    /**
     * MARKET_CONFIG and MARKET_CONFIG_V2 are separate keys, so a caller reading one does not see
     * values stored under the other.
     */
    String MARKET_CONFIG = "market_config";
    String MARKET_CONFIG_V2 = "market_config_v2";
    /**
     * 首页权限弹窗配置
     */
    String HOME_PERMISSION_STATE = "home_permission_state";
    String PARITY_SMART_TRIP_INSTRUCTION_CONFIG = "parity_smart_trip_instruction";
    String ORDERC_NPS_DIALOG = "order_nps_dialog";

    String SMART_HOME_INSTRUCTION_CONFIG = "smart_trip_home_instruction";

    String ZT_BUOY_CONFIG = "zt_buoy_config";

    String ZT_CLOSE_ONLINEFLAG = "zt_close_onlineFlag";
    //读取剪贴板
    String READ_CLIPBOARD_SWITCH = "read_clipboard_swtich";
    String FEEDBACK_SYSTEM_NEW = "zt_feedback_config";
    String TAB_ACTIVITY_CONFIG = "tab_activity_config";
    //智能行程人群区分
    String SMART_TRIP_HOME_POP         =  "smart_trip_home_pop";

    String STUDENT_TICKET_DATE_RANGE = "student_ticket_date_range";
    /**
     * Values are used verbatim, so the camelCase spellings among the snake_case keys, such as
     * preloadTrafficTab, are part of the key.
     */
    String PRELOAD_TRAFFIC_TAB = "preloadTrafficTab";
    String TRAIN_PRE_SALE_CANLENDAR = "train_pre_sale_calendar";
    String TRAIN_HOME_LIVE = "train_home_live";
    String UNUSED_ORDER_SWITCH = "unused_order_switch";
    String ORDER_HEALTH_TOOLS = "order_health_tools";
    String PERSON_CENTER_MODULEB_MANAGER = "personCenter_module_config";

    String ORDER_CENTER_CAR_ENTRANCE = "order_center_car_entrance";
    /**
     * 专车打车开关
     */
    String ZX_TAXI_ENTRANCE_CONFIG = "take_taxi_entrance";

    String PERSON_CENTER_V3 = "ZTPerson_center_v3";
}
