/*
 * Groups the flight feature's request constants into nested singleton objects under one interface,
 * so callers reach them as paths such as FlightApi.GrabOrderApi.createGrabOrder. Most entries are
 * built by StatusCodes.create from a number and an operation name, and each object builds its
 * entries on first access. The rest are string keys (mutable in GrabOrderApi, const elsewhere) and
 * Long timeout values in TimeoutConfig. No call order is needed beyond referencing the object that
 * holds the entry.
 */
package com.app.flight.api

import com.app.lib.network.status.StatusCodes

/**
 * Declares no abstract members and is used only as a namespace; nothing implements it to get these
 * constants.
 */
interface FlightApi {
    /**
     * 推荐
     */
    @Suppress("ConstPropertyName")
    object FlightRecommendApi {
        /**
         * This entry and roundFlights share the first argument 17766 and differ only in the
         * operation name, so the name string alone tells them apart.
         */
        val singleFlights = StatusCodes.create(17766, "GetSingleFlights")
        val roundFlights = StatusCodes.create(17766, "GetRoundFlights")
        val nearbyAirportRecommend = StatusCodes.create(15987, "NearbyAirportRecommend")
        val roundRecommendation = StatusCodes.create(15987, "GetRoundRecommendation")
        val flightPriceTrend = StatusCodes.create(15987, "FlightPriceTrend")

        //春节积分
        val springFestivalSeckillCard = StatusCodes.create(20713, "getSpringFestivalSeckillCard")

        // 机票安心卡入口
        val securityCardEntrance = StatusCodes.create(19965, "securityCardEntrance")

        // 春节热力图
        val springFestivalHotMap = StatusCodes.create(15987, "SpringFestivalHotMap")
        /**
         * The three entries here use the first arguments 20713, 19363 and 15987, so one object can
         * mix numbers; grouping follows the feature, not the number.
         */
        val growthPlanProgress = StatusCodes.create(20713, "GetGrowthPlanProgress")
        val grabOrderCheck = StatusCodes.create(19363, "GrabOrderCheck")
        val viewPageUsers = StatusCodes.create(15987, "ViewPageUsers")

        // 获取登录提示
        val loginNotice = StatusCodes.create(17420, "loginNotice")

        //机+X
        val flightVSTrainInfo = StatusCodes.create(15987, "FlightVSTrainInfo")

        val epidemicExcitation = StatusCodes.create(15987, "EpidemicExcitation")

        val springFestivalTravel = StatusCodes.create(15987, "SpringFestivalTravel")

        val intelligentTravel = StatusCodes.create(17766, "GetIntelligentTravel")

        val nearbyRecommendation = StatusCodes.create(17766, "GetNearbyRecommendation")

        val hybridList = StatusCodes.create(17766, "GetHybridList")

        //惊喜福利券
        val surpriseCoupon = StatusCodes.create(17420, "surpriseCoupon")

        val drawWelfare = StatusCodes.create(20713, "drawWelfare")
    }

    /**
     * 首页
     */
    @Suppress("ConstPropertyName")
    object FlightHomeApi {

    /**
     * 预拉取会员相关信息接口
     */
    val preLoadUserInfo = StatusCodes.create(15987, "PreLoadUserInfo")

    /**
     * 公告详情页
     */
    val flightProclamation = StatusCodes.create(15987, "GetFlightProclamation")

    /**
     * 获取待支付订单列表
     */
    val toPayOrder = StatusCodes.create(15987, "getToPayOrder")

    /**
     * 获取往返目的地
     */
    val recommendReturnFlightInfo = StatusCodes.create(15987, "RecommendReturnFlightInfo")

    /**
     * 首页权益卡模块信息
     */
    val flightHomeCardModule = StatusCodes.create(15987, "FlightHomeCardModule")

    /**
     * 主题目的地搜索
     */
    val themeDestinationSearch = StatusCodes.create(15987, "ThemeDestinationSearch")

    /**
     * 获取弹窗类型为priceRadar的弹窗数据
     */
    val priceRadarRecommend = StatusCodes.create(15987, "PriceRadarRecommend")

    /**
     * 获取国际弹窗数据
     */
    val intlPriceRadarRecommend = StatusCodes.create(15987, "IntlPriceRadarRecommend")

    //机票优惠券弹窗
    val specialPriceRecommend = StatusCodes.create(15987, "SpecialPriceRecommend")

        /**
         * 判断是否是学生
         */
        val studentInfo = StatusCodes.create(14374, "getStudentInfo")

        /**
         * 机票主页活动入口配置
         */
        val indexActivityFloating = StatusCodes.create(20713, "getIndexActivityFloating")
    }

    /**
     * 下单（取消订单）
     */
    @Suppress("ConstPropertyName")
    object GrabOrderApi {
        /*cancel grab order*/
        val cancelGrabOrder = StatusCodes.create(19363, "CancelGrabOrder")

        /*get user grab order list*/
        val grabOrderList = StatusCodes.create(19363, "GrabOrderList")

        /**
         * This object mixes the first arguments 17421, 13892, 19363, 12003 and 15987, so an
         * operation moved here must keep the number it pairs with.
         */
        val intlMonitorOrderList = StatusCodes.create(17421, "GetIntlMonitorOrderList")
        val flightMonitorRecommend = StatusCodes.create(13892, "GetFlightMonitorRecommend")

        /*取消订单原因*/
        val grabQA = StatusCodes.create(19363, "GetGrabQA")

        /*取消前获得详情*/
        val grabOrderCheckDetail = StatusCodes.create(19363, "GrabOrderCheckDetail")

        /*删除下单抢单列表*/
        val deleteGrabOrder = StatusCodes.create(12003, "DeleteGrabOrder")

        /*删除国际下单抢单列表*/
        val deleteIntlMonitorOrder = StatusCodes.create(17421, "DeleteIntlMonitorOrder")

        /*获取监控大屏*/
        val monitorLargeScreen = StatusCodes.create(15987, "MonitorLargeScreen")

        /**
         * Declared after the query and delete entries, but object initialization runs top to
         * bottom and no entry reads another, so order has no effect.
         */
        val createGrabOrder = StatusCodes.create(19363, "CreateGrabOrder")

        /* 使用业务层的apiId */
        var cancelGrabOrderKey = "flight_cancelGrabOrder"
        /**
         * These keys are var, so any code may reassign them at runtime, and because the object is
         * a single shared instance every later reader sees the new value.
         */
        var deleteGrabOrderKey = "flight_deleteGrabOrder"
        var grabQAKey = "flight_getGrabQA"
        var flightMonitorRecommendKey = "getFlightMonitorRecommend"

        var monitorLargeScreenKey = "flight_getMonitorLargeScreen"
    }

    @Suppress("ConstPropertyName")
    object DeleteIntlMonitorKey {
        /**
         * As a const val it is inlined into calling code at compile time, so changing it only
         * takes effect in callers that are recompiled.
         */
        const val globalDeleteIntlMonitorOrderKey = "global_deleteIntlMonitorOrder"
    }

    object ToPayOrderKey {
        /**
         * Also a const string key, held in its own object like DeleteIntlMonitorKey rather than
         * beside the toPayOrder entry in FlightHomeApi.
         */
        const val toPayOrderKey = "flight_getToPayOrder"
    }

    @Suppress("ConstPropertyName")
    object CouponApi {
        /* 优惠券领取通用接口 */
        val couponByScene = StatusCodes.create(17420, "receiveCouponByScene")
    }

    /**
     * 国际航班搜索
     */
    @Suppress("ConstPropertyName")
    object IntlFlightSearchApi {
        /**
         * The only entry using the first argument 24608.
         */
        val intlFlightListSearch = StatusCodes.create(24608, "IntlFlightListSearch")
    }

    /**
     * 分享推广
     */
    @Suppress("ConstPropertyName")
    object ShareApi {
        /**
         * generateParam and wexinQrCode share 13892 while sharePic uses 15791.
         */
        val generateParam = StatusCodes.create(13892, "generateParam")
        val sharePic = StatusCodes.create(15791, "GetSharePic")
        val wexinQrCode = StatusCodes.create(13892, "GetWexinQRCode")
    }

    object TimeoutConfig {
        /**
         * The short read and write values, 20000, are one third of these defaults, 60000. The unit
         * is left to the code that reads them.
         */
        const val defaultReadTimeout = 60000L
        const val defaultWriteTimeout = 60000L
        const val shortReadTimeout = 20000L
        const val shortWriteTimeout = 20000L
    }
}
