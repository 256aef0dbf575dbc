/*
 * Holds string constants that name React Native page routes. Each BASE_ prefix is a bundle path
 * plus a query string ending in "initialPage=", and each page constant appends a page name to one,
 * sometimes followed by further "&key=value" pairs. Fields declared in an annotation type are
 * implicitly public, static and final, so the type serves as a constant holder and declares no
 * elements. Every constant except MEMBER_RN_SIGN is a literal or a concatenation of constants, so
 * the compiler inlines its value into the code that reads it. MEMBER_RN_SIGN is computed once,
 * when the type is initialised.
 */
package com.app.base.crn.page;

import com.app.base.utils.AppUtil;

public @interface CRNPage {

    /**
     * Each base puts initialPage last, so a page name appended directly becomes that parameter's
     * value; with another parameter last, the name would be glued onto that value instead.
     */
    String BASE_BUS = "/rn_bus/index.android.js?CRNModuleName=Bus&CRNType=1&reuseInstance=1&initialPage=";
    /**
     * Compared with BASE_BUS, this uses the _crn_config entry and drops reuseInstance=1; here only
     * BUS_ORDERLIST_FOR_ZXTY_V2 is built on it.
     */
    String BASE_BUS_V2 = "/rn_bus/_crn_config?CRNModuleName=Bus&CRNType=1&initialPage=";
    /**
     * Unlike the other bases, this one carries no CRNType parameter.
     */
    String BASE_BUS_CRN_CONFIG = "/rn_travelBus/_crn_config?CRNModuleName=travelBus&initialPage=";
    /**
     * BASE_USER_A and BASE_USER_B differ only in the case of the module name, "Member" versus
     * "member"; the VIP constants at the end spell out each variant literally.
     */
    String BASE_USER_A = "/rn_member/index.android.js?CRNModuleName=Member&CRNType=1&reuseInstance=1&initialPage=";
    String BASE_USER_B = "/rn_member/index.android.js?CRNModuleName=member&CRNType=1&reuseInstance=1&initialPage=";
    String BASE_SHIP = "/rn_ship/index.android.js?CRNModuleName=Ship&CRNType=1&reuseInstance=1&initialPage=";
    /**
     * Unlike BASE_SHIP, this loads the rn_bus bundle and Bus module, adding bigChannel=ship and
     * showHead=1; SHIP_ORDERLIST is built on it.
     */
    String BASE_SHIP_V2 = "/rn_bus/_crn_config?CRNModuleName=Bus&CRNType=1&bigChannel=ship&showHead=1&initialPage=";
    String BASE_TRAVEL = "/rn_travelBus/index.android.js?CRNModuleName=travelBus&CRNType=1&reuseInstance=1&initialPage=";
    String BASE_COMMON = "/rn_ztcommonInfo/index.android.js?CRNModuleName=comInfo&CRNType=1&initialPage=";
    /**
     * Worked example: TRAIN_LIST resolves to
     * "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=ZTTrainListPage".
     */
    String BASE_TRAIN = "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=";
    String BASE_TRAIN_AFTER_SALE = "/rn_zt_train_after_sale/index.android.js?CRNModuleName=rn_zt_train_after_sale&reuseInstance=1&CRNType=1&initialPage=";
    String BASE_HOTEL = "/rn_hotel/index.android.js?CRNModuleName=Hotel&CRNType=1&reuseInstance=1&initialPage=";
    String BASE_ROB = "/rn_robTicket/index.android.js?CRNModuleName=RobTicket&CRNType=1&reuseInstance=1&initialPage=";
    String BASE_FLIGHT_INLAND = "/rn_zt_flight_inland/index.android.js?CRNModuleName=FlightInland&CRNType=1&reuseInstance=1&initialPage=";
    String BASE_FLIGHT_INTL = "/rn_zt_flight_intl/index.android.js?CRNModuleName=FlightIntl&CRNType=1&reuseInstance=1&initialPage=";
    String BASE_FLIGHT_INLAND_AFTER_SALE = "/rn_zt_flight_inland_after_sale/index.android.js?CRNModuleName=FlightInlandAfterSale&CRNType=1&initialPage=";
    String BASE_FLIGHT_SUPPORT = "/rn_zt_flight_support/index.android.js?CRNModuleName=FlightSupport&CRNType=1&reuseInstance=1&initialPage=";
    String BASE_CAR = "/rn_ztcar_hailing/_crn_config?CRNModuleName=ztCarHailing&CRNType=1&initialPage=";
    String BASE_HOME = "/rn_talnotra_home/index.android.js?CRNModuleName=Home&CRNType=1&initialPage=";
    String BASE_TICKET = "/rn_ticket/_crn_config?CRNModuleName=ticket&CRNType=1&initialPage=";
    String BASE_TICKET_FOLDER = "/rn_ticketFolder/_crn_config?CRNModuleName=TicketFolder&CRNType=1&initialPage=";
    String BASE_ORDER = "/rn_order/index.android.js?CRNModuleName=Order&CRNType=1&initialPage=";
    String BASE_NEW_ORDER = "/rn_order/_crn_config?CRNModuleName=Order&CRNType=1&initialPage=";
    String BASE_SMART_TRIP = "/rn_smartTrip/_crn_config?CRNType=1&reuseInstance=1&CRNModuleName=SmartTrip&initialPage=";
    /**
     * Differs from BASE_SMART_TRIP by allowPreRender=yes in place of reuseInstance=1; the search
     * result and order list pages use this base, and the other smart trip pages use the first.
     */
    String BASE_SMART_TRIP_V2 = "/rn_smartTrip/_crn_config?CRNType=1&allowPreRender=yes&CRNModuleName=SmartTrip&initialPage=";
    String BASE_SETTING = "/rn_setting/index.android.js?CRNModuleName=personnalSettings&CRNType=1&initialPage=";
    String BASE_USE_CAR = "/rn_useCar/index.android.js?CRNModuleName=useCar&CRNType=1&reuseInstance=1&initialPage=";


    // 设置相关的模块
    String SETTING_ACCOUNT = BASE_SETTING + "AccountManagement";

    // 预加载相关的模块
    String PRELOAD_USECAR = BASE_USE_CAR + "PreloadPage";
    String PRELOAD_HOTEL = BASE_HOTEL + "PreloadPage";
    String PRELOAD_MEMBER = BASE_USER_B + "PreloadPage";
    /**
     * These four are bare bundle directory names, not routes, unlike the three preload constants
     * above, which are full routes ending in PreloadPage.
     */
    String PRELOAD_BUS = "rn_bus";
    String PRELOAD_FLIGHT = "rn_flight";
    String PRELOAD_SHIP = "rn_ship";
    String PRELOAD_TRAIN = "rn_train";

    // 12306相关的模块
    String TRAIN_LIST = BASE_TRAIN + "ZTTrainListPage";
    String TRAIN_XPRODUCT_LIST = BASE_TRAIN + "TrainXProductListView";
    String TRAIN_SCHEDULE_QUERY_LIST = BASE_TRAIN + "TrainScheduleQueryPage";
    String TRAIN_BOOK = BASE_TRAIN + "TrainBook";
    String TRAIN_ORDER_LIST = BASE_TRAIN + "TrainOrderList";
    String TRAIN_ORDER_DETAIL = BASE_TRAIN + "TrainOrderDetailV2";
    String TRAIN_ORDER_DETAIL_TO_PAY = BASE_TRAIN + "TrainOrderPaymentDetail";
    String TRAIN_T6LOGIN = BASE_TRAIN + "loginFor12306";
    String TRAIN_FACE_DETECTION = BASE_TRAIN + "Train6FaceIndentification";
    String TRAIN_DEBUGGER_SETTING_PAGE = BASE_TRAIN + "DebuggerPage";
    String TRAIN_AFTER_SALE_DEBUGGER_SETTING_PAGE = BASE_TRAIN_AFTER_SALE + "DebuggerPage";
    String TRAIN_APP_ABOUT = BASE_TRAIN + "aboutUs";
    String TRAIN_STATION_SCREEN = BASE_TRAIN + "stationScreen";
    String TRAIN_TRANSFER_CITY = BASE_TRAIN + "trainTransferCity";
    /**
     * Chooses between two full https page URLs, not bundle routes, by calling AppUtil.isTY() while
     * the type is initialised. Because the value is not a compile-time constant, it is read at run
     * time rather than inlined, and it stays fixed for as long as the loaded class lives.
     */
    String MEMBER_RN_SIGN = AppUtil.isTY() ? "https://pages.brand-a.example/webapp/talnotra-member/memberPoint?isHideNavBar=YES&isImmersiveMode=YES&zt_needlogin=1"
            : "https://pages.brand-b.example/webapp/talnotra-member/memberPoint?isHideNavBar=YES&isImmersiveMode=YES&zt_needlogin=1";
    String TRAIN_COUNTRY_LIST = BASE_TRAIN + "country";
    String TRAIN_STATION_MAP_NAVIGATION = BASE_TRAIN + "ZTMapPage";
    String TRAIN_APP_SETTING = BASE_TRAIN + "Setting";
    String TRAIN_CUSTOM_SERVICE = BASE_TRAIN + "customService";
    String TRAIN_MY_COUPON = BASE_TRAIN + "myCoupon";
    String TRAIN_RECOMMEND_REPAIR_LIST = BASE_TRAIN + "recommendTrainPath";
    String TRAFFIC_LIST = BASE_TRAIN + "TrainTransferListPage";
    String TRAIN_TRANSFER_DETAIL = BASE_TRAIN + "TransferPage";
    String ACCOUNT_MANAGER = BASE_TRAIN + "ZTAccountManager";
    String TRAIN_WECHAT_PUSH = BASE_TRAIN + "WeChatPushPage";
    String TRAIN_MEMBER_GIFT_VIEW = BASE_TRAIN + "TrainMemberGiftView";
    String TRAIN_HOME_POINT_MODULE = BASE_TRAIN + "TrainHomePointActivityModule";


    // 国内机票相关的模块
    String FLIGHT_HOME = BASE_FLIGHT_INLAND + "flightHome";
    String FLIGHT_AIR_RAIL = BASE_FLIGHT_INLAND + "flightAirRail";
    String Flight_ROUND_TRIP_LIST = BASE_FLIGHT_INLAND + "flightRoundTripList";
    String Flight_MULTI_TRIP_LIST = BASE_FLIGHT_INLAND + "flightMultiTripList";
    String FLIGHT_BOOK = BASE_FLIGHT_INLAND + "flightBook";
    String FLIGHT_OTA_PAGE = BASE_FLIGHT_INLAND + "flightDetail";
    String FLIGHT_PASSENGER_EDIT = BASE_FLIGHT_INLAND + "editPassenger";
    String FLIGHT_PASSENGER_LIST = BASE_FLIGHT_INLAND + "PassengerList";
    String FLIGHT_INSURANCE_DESC = BASE_FLIGHT_INLAND + "insuranceDesc";
    String FLIGHT_COUPON_BY_CREDIT = BASE_FLIGHT_INLAND + "couponByCredit";
    String FLIGHT_RETURN_COUPON = BASE_FLIGHT_INLAND + "FlightReturnCoupon";
    String FLIGHT_PRICE_TREND = BASE_FLIGHT_INLAND + "FlightPriceTrend";
    String FLIGHT_LIST_FOR_SMART_TRAFFIC = BASE_FLIGHT_INLAND + "flightReBookList";

    //机票支持相关模块
    String FLIGHT_STATUS_INDEX = BASE_FLIGHT_SUPPORT + "flightStatusIndex";
    String FLIGHT_STATUS_DETAIL = BASE_FLIGHT_SUPPORT + "flightStatusDetail";
    String FLIGHT_SPECIAL_TICKET_PAGE = BASE_FLIGHT_SUPPORT + "specialFlightMainPage";
    String FLIGHT_MONITOR_INPUT = BASE_FLIGHT_SUPPORT + "monitorInput";
    String FLIGHT_MONITOR_DETAIL = BASE_FLIGHT_SUPPORT + "monitorDetail";
    String FLIGHT_MONITOR_GUIDE = BASE_FLIGHT_SUPPORT + "monitorGuide";
    String FLIGHT_SUPPORT_DEBUGGER_PAGE = BASE_FLIGHT_SUPPORT + "DebuggerPage";
    String FLIGHT_BARGAIN_SEARCH_PAGE = BASE_FLIGHT_SUPPORT + "barginSearch";
    String FLIGHT_CHOOSE_SEAT_INLINE = BASE_FLIGHT_SUPPORT + "chooseSeatInline";
    String FLIGHT_FLY_TO_WHERE = BASE_FLIGHT_SUPPORT + "flyToWhere";
    String FLIGHT_FUZZY_SEARCH = BASE_FLIGHT_SUPPORT + "blurDestination";
    /**
     * These four are grouped under flight support but build on the inland after-sale base.
     */
    String FLIGHT_ORDER_DETAIL = BASE_FLIGHT_INLAND_AFTER_SALE + "FlightOrderDetail";
    String FLIGHT_ORDER_LIST = BASE_FLIGHT_INLAND_AFTER_SALE + "flightOrderList";
    String FLIGHT_SAVE_MONEY_PAGE = BASE_FLIGHT_INLAND_AFTER_SALE + "saveMoney";
    String FLIGHT_AFTER_SALE_DEBUGGER_PAGE = BASE_FLIGHT_INLAND_AFTER_SALE + "DebuggerPage";
    String FLIGHT_INLAND_DEBUGGER_PAGE = BASE_FLIGHT_INLAND + "DebuggerPage";

    //国际机票相关模块
    String GLOBAL_FLIGHT_DETAIL = BASE_FLIGHT_INTL + "flightIntlDetail";
    String GLOBAL_EDIT_PASSENGER = BASE_FLIGHT_INTL + "intlEditPassenger";
    String GLOBAL_DEBUGGER_PAGE = BASE_FLIGHT_INTL + "DebuggerPage";
    /**
     * Builds on the flight support base, not BASE_FLIGHT_INTL like its neighbours.
     */
    String GLOBAL_MONITOR_DETAIL = BASE_FLIGHT_SUPPORT + "intlMonitorDetail";
    String GLOBAL_PRICE_TREND = BASE_FLIGHT_INTL + "intlFlightListPriceTrend";
    String GLOBAL_FLIGHT_ORDER_DETAIL = BASE_FLIGHT_INTL + "FlightIntlOrderDetail";

    //汽车票相关模块
    String BUS_HOME = BASE_BUS + "Home";
    String BUS_CITY_LIST = BASE_BUS + "CityList";
    String BUS_LIST_FOR_KY = BASE_BUS + "SelfBusList";
    String BUS_ORDERLIST_FOR_KY = BASE_BUS + "OrderCenter";
    String BUS_LIST_FOR_ZXTY = BASE_BUS + "BusList";
    /**
     * Written out in full; it uses the same bundle and module as BASE_BUS but has no
     * reuseInstance=1.
     */
    String BUS_ORDER_DETAIL = "/rn_bus/index.android.js?CRNModuleName=Bus&CRNType=1&initialPage=JourneyDetail";
    String BUS_ORDERDETAIL_FOR_ZXTY = BASE_BUS + "OrderDetail";
    String BUS_PASSENGER_LIST = BASE_BUS + "PassengerList";
    String BUS_ORDER_INPUT = BASE_BUS + "OrderInput";
    String BUS_ABOUT_US = BASE_BUS + "AboutUs";
    String BUS_ORDERLIST_FOR_ZXTY = BASE_BUS + "OrderList";
    String BUS_ORDERLIST_FOR_ZXTY_V2 = BASE_BUS_V2 + "OrderList";
    String BUS_HOME_FOR_ZXTY_NEW_MAIN = BASE_BUS + "ZXTYHome";
    String BUS_PRELOAD_PAGE = BASE_BUS + "BusPreviousLoadPage";
    String BUS_COUPONLIST_FOR_ZXTY = BASE_BUS + "HomeCouponList";
    /**
     * The page name is followed by &homePage=ABTDebugPage, so the final query sets initialPage and
     * homePage to the same page; SHIP_DEBUG_PAGE and TRAVEL_DEBUG_PAGE follow the same pattern.
     */
    String BUS_DEBUG_PAGE = BASE_BUS + "ABTDebugPage&homePage=ABTDebugPage";
    String BUS_MULTICODE_FOR_ZXTY = BASE_BUS + "MultiCodePage";
    String BUS_MILECLOCK_FOR_ZXTY = BASE_BUS + "MileClock";
    String BUS_MILEAGE_FOR_ZXTY = BASE_BUS + "Mileage";
    String SHIP_ORDERLIST = BASE_SHIP_V2 + "OrderList";
    String SHIP_HOME = BASE_SHIP + "Home";
    String SHIP_CITY_LIST = BASE_SHIP + "CityList";
    String SHIP_LIST_FOR_KY = BASE_SHIP + "ShipList";
    /**
     * SHIP_LIST_FOR_KY and SHIP_LIST_FOR_ZXTY evaluate to the same string, and as constant
     * expressions they are the same interned instance, so a check against either one matches both.
     */
    String SHIP_LIST_FOR_ZXTY = BASE_SHIP + "ShipList";
    String SHIP_DEBUG_PAGE = BASE_SHIP + "ABTDebugPage&homePage=ABTDebugPage";
    String SHIP_X = BASE_SHIP + "ShipXPage";
    String TRAVEL_CITY_LIST_FROM = BASE_TRAVEL + "TravelBusFromCityList";
    String TRAVEL_CITY_LIST_TO = BASE_TRAVEL + "TravelBusToCityList";
    String TRAVEL_BUS_INPUT = BASE_TRAVEL + "OrderInputForTravel";
    String TRAVEL_DEBUG_PAGE = BASE_TRAVEL + "ABTDebugPage&homePage=ABTDebugPage";
    // 汽车票相关功能
	String BUS_CHECK_CITY = BASE_TRAVEL + "TravelBusFromCityList";
    String BUS_CHECK_TO_CITY = BASE_TRAVEL + "TravelBusToCityList";
    String BUS_TRAVEL_SEARCH = BASE_TRAVEL + "TravelBusList";
    /**
     * Two literals concatenated fold into a single constant at compile time; the page name is also
     * repeated as homePage.
     */
    String BUS_NEW_TRAVEL_CITY_LIST_FROM = "/rn_travelBus/_crn_config?CRNModuleName=travelBus&initialPage=" + "NewTravelBusFromCityList&homePage=NewTravelBusFromCityList";
    String BUS_NEW_TRAVEL_CITY_LIST_TO = "/rn_travelBus/_crn_config?CRNModuleName=travelBus&initialPage=" + "NewTravelBusFromCityList&homePage=NewTravelBusFromCityList";

    //车圈相关模块
    String CAR_ORDER_LIST = "/rn_ztcar_hailing/_crn_config?CRNModuleName=ztCarHailing&CRNType=1&initialPage=OrderList";
    String CAR_CHOOSE_FLIGHT_NUMBER_PAGE = "/rn_ztcar_hailing/_crn_config?CRNModuleName=ztCarHailing&CRNType=1&initialPage=ChooseFlight&CRNType=1";
    String CAR_DEBUG_PAGE = "/rn_ztcar_hailing/_crn_config?CRNModuleName=ztCarHailing&CRNType=1&initialPage=ABTDebugPage&homePage=ABTDebugPage";
    String CAR_LIST = "/rn_ztcar_hailing/_crn_config?CRNModuleName=ztCarHailing&CRNType=1&initialPage=Map";

    //首页相关模块
    String HOME_LIGHT_TRAIN = BASE_HOME + "tourHome&homeType=train";
    String HOME_LIGHT_HOTEL = BASE_HOME + "tourHome&homeType=hotel";
    String HOME_LIGHT_FLIGHT = BASE_HOME + "tourHome&homeType=flight";
    String FUSCO_MODULE = BASE_HOME + "tourPage";//金刚位
    String HOME_MODULE = BASE_HOME + "homePage";//新首页
    String HOME_DEBUG = BASE_HOME + "DebugPage";

    //公共信息页面模块（地址、证件选择）
    String COMMON_SELECT_ADDRESS = "/rn_ztcommonInfo/index.android.js?CRNModuleName=comInfo&CRNType=1&initialPage=selAddress";
    String COMMON_SELECT_CERT = "/rn_ztcommonInfo/index.android.js?CRNModuleName=comInfo&CRNType=1&initialPage=selCert";

    //抢票相关页面
    String ROB_ORDER_LIST = BASE_ROB + "RobOrderList";
    String ROB_ORDER_DETAIL = BASE_ROB + "OrderDetail";
    String ROB_SETTING_PAGE = BASE_ROB + "RobSetting";
    String ROB_START_ROB = BASE_ROB + "StartRob";
    String NEW_RESIGN_ROB_SETTING = BASE_ROB + "RobRescheduleSetting";
    String NEW_RESIGN_ROB_GUIDANCE = BASE_ROB + "RobRescheduleGuidance";
    String NEW_RESIGN_ROB_EXPLAIN = BASE_ROB + "RobRescheduleExplain";
    String ROB_WAITING = BASE_ROB + "RobWaiting";
    String ROB_TO_CONFIRM = BASE_ROB + "OrderDetailConfirm";
    String ROB_SUCCESS = BASE_ROB + "RobSuccess";
    String ROB_SALE_ROB = BASE_ROB + "SecondKill";
    String ROB_CANCEL_ORDER = BASE_ROB + "cancleGrab";
    String ROB_HELP_PAGE = BASE_ROB + "GrabTaskOptimizationV1";
    /**
     * ROB_DEBUG_PAGE and ROB_DEBUGGER_SETTING_PAGE evaluate to the same route.
     */
    String ROB_DEBUG_PAGE = BASE_ROB + "DebuggerPage";
    String ROB_DEBUGGER_SETTING_PAGE = BASE_ROB + "DebuggerPage";
    String ROB_SMART_ORDER_CONFIRM = BASE_ROB + "SmartOrderDetailConfirm";
    String ROB_SMART_CHANGE_ORDER_CONFIRM = BASE_ROB + "SmartChangeOrderDetailConfirm";

    //酒店模块
    String HOTEL_COMMENT_LIST = BASE_HOTEL + "dianPing";
    String HOTEL_BROWSE_COLLECTIONS = BASE_HOTEL + "browseTrack";
    String HOTEL_DEBUGGER_SETTING_PAGE = BASE_HOTEL + "DebuggerPage";
    String HOTEL_MEMBER_CENTER = BASE_HOTEL + "HotelMemberCenter";
    String HOTEL_COUPON_LIST = BASE_HOTEL + "CouponList";
    String HOTEL_INFO = BASE_HOTEL + "hotelInfo";
    String HOTEL_ADD_COMMENT = BASE_HOTEL + "comment";
    String HOTEL_PHOTO_ALBUM = BASE_HOTEL + "photoAlbum";
    String HOTEL_ORDER_LIST = BASE_HOTEL + "HotelOrderList";
    /**
     * HOTEL_ENQUIRY_INPUT and HOTEL_ENQUIRY_USER_INFO_PAGE evaluate to the same route.
     */
    String HOTEL_ENQUIRY_INPUT = BASE_HOTEL + "HotelEnquiryUserInfoPage";
    String HOTEL_ENQUIRY_ORDER_DETAIL = BASE_HOTEL + "HotelEnquiryDetailPage";
    String HOTEL_ORDER_DETAIL = BASE_HOTEL + "HotelOrderDetail";
    String HOTEL_ORDER_BOOK = BASE_HOTEL + "HotelBook";
    String HOTEL_MONITOR_DETAIL = BASE_HOTEL + "HotelMonitorDetail";
    String HOTEL_MONITOR_INPUT = BASE_HOTEL + "HotelMonitorInput";
    String HOTEL_ENQUIRY_USER_INFO_PAGE = BASE_HOTEL + "HotelEnquiryUserInfoPage";

    // 订单模块
    String ORDER_NEW = BASE_NEW_ORDER + "OrderList";
    String ORDER_DEBUG = BASE_ORDER + "DebugPage";

    // 统一票夹模块
    String TICKET_ORDERLIST = BASE_TICKET + "orderList";
    String TICKET_FOLDER_PAGE = BASE_TICKET_FOLDER + "TicketFolder";
    String TICKET_FOLDER_DEBUG = BASE_TICKET_FOLDER + "DebugPage";

    //聪明出游相关模块
    String SMART_TRIP_SEARCH_RESULT = BASE_SMART_TRIP_V2 + "SearchResult";
    String SMART_TRIP_ORDERLIST = BASE_SMART_TRIP_V2 + "OrderList";
    String SMART_TRIP_DEBUG_PAGE = BASE_SMART_TRIP + "DebuggerPage";
    /**
     * The page name is followed by fromPage=home_smartTrip as an extra query parameter.
     */
    String SMART_TRIP_SELECT_STATION = BASE_SMART_TRIP + "Search&fromPage=home_smartTrip";
    String SMART_TRIP_LOCATION_SELECT = BASE_SMART_TRIP + "LocationSelect";
    String SMART_SPRING_HOME_SETTING = BASE_SMART_TRIP + "SpringHomeSetting";

    //派车相关
    @Deprecated
    String USE_CAR_FOR_TRAIN = BASE_USE_CAR + "UseCarForTrain";
    @Deprecated
    String USE_CAR_FOR_QUIRE = BASE_USE_CAR + "UseCarInquire";

    // 会员中心
    String VIP_USER_CENTER_FLIGHT = "/rn_member/index.android.js?CRNModuleName=member&CRNType=1&reuseInstance=1&initialPage=VipRightPage&type=flight";
    String VIP_USER_CENTER = "/rn_member/index.android.js?CRNModuleName=member&CRNType=1&reuseInstance=1&initialPage=ztMember";
    String VIP_USER_DETAIL_NO_ACCESS = "/rn_member/index.android.js?CRNModuleName=Member&CRNType=1&reuseInstance=1&initialPage=memberUnOpened";
    String VIP_USER_DETAIL_ACCESS = "/rn_member/index.android.js?CRNModuleName=Member&CRNType=1&reuseInstance=1&initialPage=memberOpened";

}
