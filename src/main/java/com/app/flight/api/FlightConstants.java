/*
 * Groups the flight module's fixed values into nested holders: a feature switch, count limits,
 * millisecond durations, an app download address, H5 page and image addresses, parameter and
 * SharedPreferences keys, tracking event codes and the multi-date picker result key.
 * APP_DOWNLOAD_URL and LIVE_CHAT_URL call AppUtil.isZXApp() to pick their value, and this happens
 * once, when the class is first initialized, so later calls to that method do not change them.
 * FeatureFlags.ENABLED is the one field that is not final, so any code can change it and every
 * reader sees the same static value. SharedPrefKeys, HomeTrackEvents, TrackingEvents and
 * MultiDatePickKeys are inner classes rather than static nested ones, but their fields are
 * compile-time constants and are read through the class name without an outer instance. ONE_DAY_MS
 * starts from a long literal, so its product of 86,400,000 is computed in long arithmetic;
 * FIFTEEN_MINUTES_MS is an int of 900,000.
 */
package com.app.flight.api;

import com.app.base.utils.AppUtil;

/** 机票模块常量类
 */
public class FlightConstants {
    
    // ==================== 功能开关 ====================
    
    /** 功能开关配置 */
    public static class FeatureFlags {
    	
        /** 开关状态，默认开启 */
        public static boolean ENABLED = true;
    }
    
    // ==================== 数据限制常量 ====================
    
    /** 数据限制常量 */
    public static class LimitConstants {
        /** 最小数量 */
        public static final int MIN_COUNT = 10;
        
        /** 最大数量 */
        public static final int MAX_COUNT = 13;
        
        /** 步长 */
        public static final int STEP_COUNT = 2;
    }
    
    // ==================== 时间常量 ====================
    
    /** 时间常量 */
    public static class TimeConstants {
        /** 15分钟的毫秒数 */
        public static final int FIFTEEN_MINUTES_MS = 1000 * 60 * 15;
        
        /** 一天的毫秒数 */
        public static final long ONE_DAY_MS = 1000L * 60 * 60 * 24;
    }
    
    // ==================== 应用下载地址 ====================
    
    /** 应用下载地址 - 根据应用类型动态选择 */
    public static final String APP_DOWNLOAD_URL = AppUtil.isZXApp()
            ? "http://sj.qq.com/myapp/detail.htm?apkName=com.yipiao"
            : "http://sj.qq.com/myapp/detail.htm?apkName=com.tieyou.train.ark";
    
    // ==================== H5页面地址 ====================
    
    /**
     * HTML5页面地址
     */
    public static class H5Urls {
    	
    	/**
    	 * This home page address is the same for every app type, unlike LIVE_CHAT_URL, whose
    	 * logintype value changes with AppUtil.isZXApp(). Its query asks the page to hide the
    	 * navigation bar and to run in immersive mode.
    	 */
    	public static final String HOME_URL = "https://pages.example/webapp/app-xcoder/home?xpagename=ztFlight_ztFlight&isHideNavBar=YES&isImmersiveMode=YES";
        
        /** 价格走势页面地址 */
        public static final String TENDENCY_URL = "https://market.example/activity/flight/tendency/";
        
        /** 在线客服页面地址，登录类型随应用类型变化 */
        public static final String LIVE_CHAT_URL = "http://m.service.example/webapp/livechath5/chat?GroupCode=zhixingflight&origin=1209&at=3&version=3.0&platform=1&"
                + (AppUtil.isZXApp() ? "logintype=2" : "logintype=3") + "&isInApp=1&orderID=0&token=(cAuth)&case=9";
    }
    
    // ==================== 图片资源URL ====================
    
    /** 图片资源URL集合 */
    public static class ImageUrls {
    	
        /** 学生图标 */
        public static final String XUESHEN_BG = "https://images.example/app/ios/shouye/xueshen.png";
        
        /** jh 图标 */
        public static final String JH_ICON = "https://images.example/app/train.common/gonggong/10.0/icon_jh@3x.webp";
        
        /** 春运浮层背景图 */
        public static final String CHUNYUN_FUCHUAN_BG = "https://images.example/app/ios/chunyun/chunyun_fuchuan_bg.png";
        
        /** 春运 cha 图标 */
        public static final String CHA_ICON = "https://images.example/app/ios/chunyun/cha.png";
        
        /** 幸运礼包展示弹窗 - 背景底图 */
        public static final String LUCK_GIFT_SHOW_BG = "https://images.example/app/flight/bg_dialog_luck_gift_show_main.webp";
        
        /** 幸运礼包灯光弹窗 - 背景底图 */
        public static final String LUCK_GIFT_LAMP_BG = "https://images.example/app/flight/bg_dialog_luck_gift_lamp_main.webp";
        
        /** 砍价 - 微信朋友圈分享背景底图 */
        public static final String BARGAIN_WEIXIN_CIRCLE_BG = "https://images.example/app/flight/bg_flight_bargain_weixin_circle.webp";
        
        /** 普通用户红包背景图 */
        public static final String RED_PACKAGE_BG = "https://images.example/app/flight/bg_user_normal_red_package_bg.webp";
        
        /** 普通用户惊喜活动背景图 */
        public static final String SURPRISE_FESTIVAL_BG = "https://images.example/app/flight/bg_user_normal_surprise_festival.webp";
        
        /** 首页智能出发地图标 */
        public static final String HOME_SMART_LEAVE_ICON = "https://images.example/app/train.home/2022_07/home/home_smart_leave.webp";
        
        /** 商旅标签的图片 */
        public static final String SHANGLV_TAG_ICON = "https://images.example/app/ios/list/10.0/shanglv_biaoqian.png";
        
        /** 首页智能到达地图标 */
        public static final String HOME_SMART_ARRIVE_ICON = "https://images.example/app/train.home/2022_07/home/home_smart_arrive.webp";
        
        /** 首页智能日期图标 */
        public static final String HOME_SMART_DATE_ICON = "https://images.example/app/train.home/2022_07/home/home_smart_date.webp";
    }
    
    // ==================== 参数键名常量 ====================
    
    /** 参数键名常量 */
    public static class FlightParamKeys {
    	
        /** 座位等级 */
        public static final String SEAT_CLASS = "seatClass";
        
        /** 多程出发地 */
        public static final String MULTI_ROUTE_DEPART_CITY = "flight_multi_route_depart_city_1";
        
        /** 多程到达地 */
        public static final String MULTI_ROUTE_ARRIVE_CITY = "flight_multi_route_arrive_city_1";
        
        /** 多程日期 */
        public static final String MULTI_DATE = "flight_multi_date_1";
        
        /** 特殊路线到达地列表 */
        public static final String SPECIAL_ROUTE_ARRIVE_CITY_LIST = "flight_special_route_arrive_city_list";
        
        /** 特殊日期结束毫秒 */
        public static final String SPECIAL_DATE_IN_MILLIS_END = "flight_special_date_in_millis_end";
        
        /** 关闭横幅键 */
        public static final String CLOSE_BANNER = "close_banner_key";
    }
    
    // ==================== SharedPreferences键名 ====================
    
    /** SharedPreferences键名常量 */
    public class SharedPrefKeys {
    	
        /** 学生认证说明展示过 */
        public static final String STUDENT_HAD_SHOW_KEY = "sp_flight_student_had_show";
        
        /** 售前咨询H5地址 */
        public static final String PRE_SALE_COUNSEL_URL_KEY = "flight_pre_sale_counsel_url";
        
        /** 公告 */
        public static final String PROCLAMATION_KEY = "sp_flight_proclamation_key";
        
        /** 页面停留重新加载时间 */
        public static final String PAGE_REMAIN_RELOAD_TIME_KEY = "SP_GLOBAL_PAGE_REMAIN_RELOAD_TIME";
        
        /** 列表价格对比模式 */
        public static final String PRICE_VS_MODE_KEY = "SP_FLIGHT_LIST_PRICE_VS_MODE";
        
        /** 列表排序SP key */
        public static final String INLAND_LIST_SORT_KEY = "sp_flight_inland_list_sort";
    }
    
    // ==================== 埋点事件编码 ====================
    
    /** 机票模块首页埋点事件编码 */
    public class HomeTrackEvents {
    	
    	/** 首页 etye 点击 */
        public static final String HOME_ETYE_CLICK = "flt_home_etye_click";
        
        /** 首页 bybt 图标展示 */
        public static final String HOME_BYBT_ICON = "flt_home_bybt_icon";
        
        /** 公告SY文字链点击 */
        public static final String ANNOUNCE_SY_LINK = "flt_announce_sylink";
        
        /** 公告SY关闭点击 */
        public static final String ANNOUNCE_SY_CLOSE = "flt_announce_syclose";
        
        /** 公告RL文字链点击 */
        public static final String ANNOUNCE_RL_LINK = "flt_announce_rllink";
        
        /** 公告RL关闭点击 */
        public static final String ANNOUNCE_RL_CLOSE = "flt_announce_rlclose";
        
        /** 日历浮层展示 */
        public static final String WF_CALENDAR_APPEAR = "intl_wfcalendar_appear";
        
        /** 日历浮层点击关闭 */
        public static final String WF_CALENDAR_CLICK_OFF = "intl_wfcalendar_click_off";
        
        /** 日历浮层点击跳转 tab */
        public static final String WF_CALENDAR_CLICK_GOTAB = "intl_wfcalendar_click_gotab";
        
        /** 日历浮层 nl 埋点 */
        public static final String WF_CALENDAR_NL = "intl_wfcalendar_nl";
    }
    
    /** 机票模块埋点事件编码 */
    public class TrackingEvents {
    	
        /** 触发预查 */
        public static final String INLAND_PRE_SEARCH_TRIGGER = "O_TRN_ZxFlight_Inland_Pre_Search_Trigger";
        
        /** 命中预查 */
        public static final String INLAND_PRE_SEARCH_HIT = "O_TRN_ZxFlight_Inland_Pre_Search_Hit";
        
        /** 首页国内入口点击 */
        public static final String INLAND_HOME_CLICK = "O_TRN_ZxFlight_Inland_Pre_Search_Home_Inland_Click";
        
        /** 预查动作 */
        public static final String PRE_SEARCH_ACTION = "O_TRN_ZxFlight_Pre_Search_Action";
        
        /** 网络请求状态 */
        public static final String NET_WORK_API_STATE = "O_TRN_ZxFlight_Net_Work_Api_State";

        /** 曝光埋点 */
        public static final String EXPOSURE = "O_TRN_ZxFlight_Exposure";
    }
    
    // ==================== 日期选择器键名 ====================
    
    /** 多程日期选择器键名 */
    public class MultiDatePickKeys {
    	
        /** 结果键名 */
        public static final String RESULT_KEY = "multi_date_pick_result";
    }
}
