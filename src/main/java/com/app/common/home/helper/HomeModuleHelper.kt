/*
 * Builds the home screen's module entries from a fixed table of constants. createModule maps each
 * HomeModuleType constant to a new HomeModule built from a module ID, a title, a subtitle, an
 * optional array of icon paths, an optional fragment class name and an integer. Several types
 * share one module ID and differ only in title, icons or fragment, so an ID alone does not tell
 * which type produced a module. The Lottie paths and the four-slot V2 arrays are never read by
 * createModule and reach callers only through the getters near the end.
 */
package com.app.common.home.helper

import com.app.common.home.data.HomeModule
import com.app.common.home.data.HomeModuleType

object HomeModuleHelper {
    // -------------------------- 模块常量 --------------------------
    const val BUS_MODULE_ID = "home_bus"
    /**
     * HOTEL, BUS and ROUTE IDs are each reused by several branches of createModule, together with
     * TRAIN_MODULE_ID and FLIGHT_MODULE_ID further down.
     */
    const val HOTEL_MODULE_ID = "home_hotel"
    const val ROUTE_MODULE_ID = "home_route"
    const val TRAFFIC_MODULE_ID = "home_traffic"
    const val TICKET_MODULE_ID = "home_ticket"

    // -------------------------- Fragment类名 --------------------------
    const val TRAIN_QUERY_FRAGMENT = "com.app.train.main.fragment.HomeTrainQueryFragment"
    /**
     * These are fully qualified class names held as plain strings, so the compiler does not catch
     * a renamed or moved class, and these values must be edited by hand to match.
     */
    const val FLIGHT_HOME_FRAGMENT = "com.app.flight.main.home.HomeFlightFragment"
    const val BUS_HOME_FRAGMENT_ZXTY = "com.app.bus.fragment.BusHomeFragmentForZXTY"
    const val BUS_HOME_FRAGMENT = "com.app.bus.fragment.BusHomeFragment"
    const val CAR_HOME_FRAGMENT = "com.app.car.fragment.CarHomeFragment"
    const val HOTEL_HOME_FRAGMENT = "com.app.hotel.fragment.HomeHotelQueryFragment"
    const val TRAVEL_HOTEL_FRAGMENT = "com.app.hotel.fragment.TravelHotelQueryFragment"
    const val TRAFFIC_FRAGMENT = "com.app.common.home.HomeTrafficFragment"
    const val ROUTE_PLAN_FRAGMENT = "com.app.common.home.HomeRoutePlanFragment"
    const val TRAVEL_HOTEL_LIGHT_FRAGMENT = "com.app.hotel.fragment.HomeTravelHotelLightFragment"
    const val TRAVEL_FLIGHT_FRAGMENT = "com.app.flight.main.travel.home.HomeTravelFlightFragment"
    const val TRAVEL_TRAIN_FRAGMENT = "com.app.train.main.fragment.HomeTrainTravelQueryFragment"


    //火车票模块ID
    const val TRAIN_MODULE_ID = "home_train"
    //机票模块ID
    const val FLIGHT_MODULE_ID = "home_flight"

    // -------------------------- Tab图标 --------------------------
    private val TRAIN_TAB_ICONS = arrayOf(
        "local://drawable/ic_home_tab_train",
        "local://drawable/ic_home_tab_train_sel",
        "local://drawable/ic_home_tab_train_small"
    )
    /**
     * Each tab array has three slots in the same order: a base path, a path ending in _sel, and a
     * small variant.
     */
    private val HOTEL_TAB_ICONS = arrayOf(
        "local://drawable/ic_home_tab_hotel",
        "local://drawable/ic_home_tab_hotel_sel",
        "local://drawable/ic_home_tab_hotel_small"
    )
    private val FLIGHT_TAB_ICONS = arrayOf(
        "local://drawable/ic_home_tab_flight",
        "local://drawable/ic_home_tab_flight_sel",
        "local://drawable/ic_home_tab_flight_small"
    )
    /**
     * In this array and in the route and smart hotel arrays, the third slot repeats the _sel path
     * instead of pointing to a small icon.
     */
    private val TRAFFIC_TAB_ICONS = arrayOf(
        "local://drawable/ic_smart_home_tab_traffic",
        "local://drawable/ic_smart_home_tab_traffic_sel",
        "local://drawable/ic_smart_home_tab_traffic_sel"
    )
    private val ROUTE_TAB_ICONS = arrayOf(
        "local://drawable/ic_smart_home_tab_route",
        "local://drawable/ic_smart_home_tab_route_sel",
        "local://drawable/ic_smart_home_tab_route_sel"
    )
    private val SMART_HOTEL_TAB_ICONS = arrayOf(
        "local://drawable/ic_smart_home_tab_hotel",
        "local://drawable/ic_smart_home_tab_hotel_sel",
        "local://drawable/ic_smart_home_tab_hotel_sel"
    )

    // -------------------------- V1顶部按钮资源 --------------------------
    private val TRAIN_V1_ICONS = arrayOf(
        "local://drawable/ic_home_train_v1",
        "local://drawable/ic_home_train_v1_sel",
        "local://drawable/ic_home_train_small_v1"
    )
    /**
     * The V1 arrays keep the three-slot order of the tab arrays, with _v1 paths, and createModule
     * passes them only to the TOP_TRAFFIC_* branches.
     */
    private val FLIGHT_V1_ICONS = arrayOf(
        "local://drawable/ic_home_flight_v1",
        "local://drawable/ic_home_flight_v1_sel",
        "local://drawable/ic_home_flight_small_v1"
    )
    private val BUS_V1_ICONS = arrayOf(
        "local://drawable/ic_home_bus_v1",
        "local://drawable/ic_home_bus_v1_sel",
        "local://drawable/ic_home_bus_small_v1"
    )
    private val HOTEL_V1_ICONS = arrayOf(
        "local://drawable/ic_home_hotel_v1",
        "local://drawable/ic_home_hotel_v1_sel",
        "local://drawable/ic_home_hotel_small_v1"
    )

    // -------------------------- Lottie动画资源 --------------------------
    private val AZURE_TRAIN_LOTTIE: String = "local://lottie/home_azure_train.json"
    private val AZURE_FLIGHT_LOTTIE: String = "local://lottie/home_azure_flight.json"
    private val AZURE_HOTEL_LOTTIE: String = "local://lottie/home_azure_hotel.json"
    private val AZURE_BUS_LOTTIE: String = "local://lottie/home_azure_bus.json"
    private val AZURE_SMART_LOTTIE: String = "local://lottie/home_azure_smart.json"

    /**
     * The light set has no bus or smart entry, unlike the azure set above.
     */
    private val LIGHT_HOTEL_LOTTIE: String = "local://lottie/home_light_hotel.json"
    private val LIGHT_FLIGHT_LOTTIE: String = "local://lottie/home_light_flight.json"
    private val LIGHT_TRAIN_LOTTIE: String = "local://lottie/home_light_train.json"

    // -------------------------- V2顶部按钮资源 --------------------------
    private val TRAIN_V2_ICONS = arrayOf(
        "local://drawable/ic_home_train_v1",
        "local://drawable/ic_home_train_v1_sel",
        "local://drawable/ic_home_train_small_v2",
        "local://drawable/ic_home_train_small_v2_sel"
    )
    /**
     * The V2 arrays have four slots. The first two reuse the V1 paths, and the last two are a
     * small icon and its _sel form, so code that indexes them must not assume the three-slot
     * layout.
     */
    private val FLIGHT_V2_ICONS = arrayOf(
        "local://drawable/ic_home_flight_v1",
        "local://drawable/ic_home_flight_v1_sel",
        "local://drawable/ic_home_flight_small_v2",
        "local://drawable/ic_home_flight_small_v2_sel"
    )
    private val BUS_V2_ICONS = arrayOf(
        "local://drawable/ic_home_bus_v1",
        "local://drawable/ic_home_bus_v1_sel",
        "local://drawable/ic_home_bus_small_v2",
        "local://drawable/ic_home_bus_small_v2_sel"
    )
    private val HOTEL_V2_ICONS = arrayOf(
        "local://drawable/ic_home_hotel_v1",
        "local://drawable/ic_home_hotel_v1_sel",
        "local://drawable/ic_home_hotel_small_v2",
        "local://drawable/ic_home_hotel_small_v2_sel"
    )
    /**
     * The first two slots reuse the route tab paths rather than V1 paths. The ticket array below
     * follows the same four-slot shape but repeats one path in each pair.
     */
    private val SMART_ROUTE_V2_ICONS = arrayOf(
        "local://drawable/ic_smart_home_tab_route",
        "local://drawable/ic_smart_home_tab_route_sel",
        "local://drawable/ic_home_smart_small_v2",
        "local://drawable/ic_home_smart_small_v2_sel"
    )
    // 门票Icons
    private val TICKET_ICONS = arrayOf(
        "local://drawable/ic_home_ticket_fake",
        "local://drawable/ic_home_ticket_fake",
        "local://drawable/ic_home_ticket_fake_small",
        "local://drawable/ic_home_ticket_fake_small"
    )

    // -------------------------- 工厂方法 --------------------------
    /**
     * 根据模块类型创建对应的HomeModule对象
     * @param homeModuleType 模块类型（Tab/顶部按钮）
     * @return 对应的HomeModule实例
     */
    @JvmStatic
    fun createModule(homeModuleType: HomeModuleType): HomeModule {
        // This when is exhaustive over the enum and has no else branch, so a new HomeModuleType
        // constant fails to compile until it gets a branch here. The last argument follows the
        // module ID in every branch: 100 for the train ID, 200 for flight, 300 for hotel, 500 for
        // bus, and 0 for route, traffic and ticket.
        return when (homeModuleType) {
            // -------------------------- Tab模块 --------------------------
            HomeModuleType.HOME_TRAIN -> HomeModule(
                TRAIN_MODULE_ID,
                "火车票",
                "",
                TRAIN_TAB_ICONS,
                TRAIN_QUERY_FRAGMENT,
                100
            )

            // This branch and TOP_TRAFFIC_FLIGHT carry a non-empty subtitle, while TRAFFIC_FLIGHT
            // and the light-weight flight branch pass an empty one.
            HomeModuleType.HOME_FLIGHT -> HomeModule(
                FLIGHT_MODULE_ID,
                "机票",
                "全网低价",
                FLIGHT_TAB_ICONS,
                FLIGHT_HOME_FRAGMENT,
                200
            )

            HomeModuleType.HOME_HOTEL -> HomeModule(
                HOTEL_MODULE_ID,
                "酒店",
                "",
                HOTEL_TAB_ICONS,
                HOTEL_HOME_FRAGMENT,
                300
            )

            HomeModuleType.HOME_TRAFFIC -> HomeModule(
                TRAFFIC_MODULE_ID,
                "交通",
                "",
                TRAFFIC_TAB_ICONS,
                TRAFFIC_FRAGMENT,
                0
            )

            HomeModuleType.HOME_ROUTE -> HomeModule(
                ROUTE_MODULE_ID,
                "智慧出行",
                "省时省钱",
                ROUTE_TAB_ICONS,
                ROUTE_PLAN_FRAGMENT,
                0
            )

            // This branch has the same ID, fragment and number as HOME_HOTEL and swaps in the
            // smart hotel icon array.
            HomeModuleType.HOME_HOTEL_3 -> HomeModule(
                HOTEL_MODULE_ID,
                "酒店",
                "",
                SMART_HOTEL_TAB_ICONS,
                HOTEL_HOME_FRAGMENT,
                300
            )

            // This branch matches HOME_HOTEL_3 argument for argument except for the title.
            HomeModuleType.HOME_SWITCH_HOTEL -> HomeModule(
                HOTEL_MODULE_ID,
                "酒店住宿",
                "",
                SMART_HOTEL_TAB_ICONS,
                HOTEL_HOME_FRAGMENT,
                300
            )

            // -------------------------- 交通类模块（无Tab图标） --------------------------
            HomeModuleType.TRAFFIC_TRAIN -> HomeModule(
                TRAIN_MODULE_ID,
                "火车票",
                "",
                null,
                TRAIN_QUERY_FRAGMENT,
                100
            )

            // Like the other TRAFFIC_* branches, this one passes null where the tab branches pass
            // an icon array, so modules built from these types carry no icon paths.
            HomeModuleType.TRAFFIC_FLIGHT -> HomeModule(
                FLIGHT_MODULE_ID,
                "机票",
                "",
                null,
                FLIGHT_HOME_FRAGMENT,
                200
            )

            // This branch shares the ID, subtitle, fragment and number of HOME_ROUTE but has its
            // own title and no icons.
            HomeModuleType.TRAFFIC_SMART -> HomeModule(
                ROUTE_MODULE_ID,
                "路规划",
                "省时省钱",
                null,
                ROUTE_PLAN_FRAGMENT,
                0
            )

            // This branch passes exactly the same arguments as HOME_ROUTE, so the two types yield
            // modules with identical content.
            HomeModuleType.HOME_SWITCH_ROUTE -> HomeModule(
                ROUTE_MODULE_ID,
                "智慧出行",
                "省时省钱",
                ROUTE_TAB_ICONS,
                ROUTE_PLAN_FRAGMENT,
                0
            )

            // This branch uses the same fragment string as TOP_TRAFFIC_BUS and differs from it
            // only by the null icon array.
            HomeModuleType.TRAFFIC_BUS -> HomeModule(
                BUS_MODULE_ID,
                "汽车票",
                "",
                null,
                BUS_HOME_FRAGMENT_ZXTY,
                500
            )

            // -------------------------- 顶部按钮模块 --------------------------
            HomeModuleType.TOP_TRAFFIC_TRAIN -> HomeModule(
                TRAIN_MODULE_ID,
                "火车票",
                "",
                TRAIN_V1_ICONS,
                TRAIN_QUERY_FRAGMENT,
                100
            )

            HomeModuleType.TOP_TRAFFIC_FLIGHT -> HomeModule(
                FLIGHT_MODULE_ID,
                "机票",
                "全网低价",
                FLIGHT_V1_ICONS,
                FLIGHT_HOME_FRAGMENT,
                200
            )

            HomeModuleType.TOP_TRAFFIC_HOTEL -> HomeModule(
                HOTEL_MODULE_ID,
                "酒店",
                "",
                HOTEL_V1_ICONS,
                HOTEL_HOME_FRAGMENT,
                300
            )

            // This branch differs from TOP_TRAFFIC_HOTEL only in its fragment.
            // TRAVEL_HOTEL_FRAGMENT here is a different class from TRAVEL_HOTEL_LIGHT_FRAGMENT,
            // which the hotel light-weight branch uses.
            HomeModuleType.TOP_TRAFFIC_HOTEL_LIGHT -> HomeModule(
                HOTEL_MODULE_ID,
                "酒店",
                "",
                HOTEL_V1_ICONS,
                TRAVEL_HOTEL_FRAGMENT,
                300
            )

            HomeModuleType.TOP_TRAFFIC_BUS -> HomeModule(
                BUS_MODULE_ID,
                "汽车票",
                "",
                BUS_V1_ICONS,
                BUS_HOME_FRAGMENT_ZXTY,
                500
            )

            // CAR and BUSZX share the bus ID, title, V1 bus icons and number, so only the fragment
            // string tells them apart.
            HomeModuleType.TOP_TRAFFIC_CAR -> HomeModule(
                BUS_MODULE_ID,
                "汽车·打车",
                "",
                BUS_V1_ICONS,
                CAR_HOME_FRAGMENT,
                500
            )

            // This branch points at BUS_HOME_FRAGMENT, not the ZXTY variant that TOP_TRAFFIC_BUS
            // and TRAFFIC_BUS use.
            HomeModuleType.TOP_TRAFFIC_BUSZX -> HomeModule(
                BUS_MODULE_ID,
                "汽车·打车",
                "",
                BUS_V1_ICONS,
                BUS_HOME_FRAGMENT,
                500
            )

            // This is the only branch with a null fragment name. It is also the only top-button
            // branch given a four-slot icon array instead of a three-slot V1 array.
            HomeModuleType.TOP_TRAFFIC_TICKET -> HomeModule(
                TICKET_MODULE_ID,
                "门票",
                "",
                TICKET_ICONS,
                null,
                0
            )

            // -------------------------- 轻出行 --------------------------
            /**
             * 火车的轻出行
             */
            HomeModuleType.TOP_TRAFFIC_TRAIN_LIGHT_WEIGHT -> HomeModule(
                TRAIN_MODULE_ID,
                "火车票",
                "",
                null,
                TRAVEL_TRAIN_FRAGMENT,
                100
            )

            /**
             * 酒店轻出行
             */
            HomeModuleType.TOP_TRAFFIC_HOTEL_LIGHT_WEIGHT -> HomeModule(
                HOTEL_MODULE_ID,
                "酒店/民宿",
                "",
                null,
                TRAVEL_HOTEL_LIGHT_FRAGMENT,
                300
            )

            /**
             * 机票轻出行
             */
            HomeModuleType.TOP_TRAFFIC_FLIGHT_LIGHT_WEIGHT -> HomeModule(
                FLIGHT_MODULE_ID,
                "机票",
                "",
                null,
                TRAVEL_FLIGHT_FRAGMENT,
                200
            )
        }
    }

    // -------------------------- 资源Getter方法 --------------------------
    fun getAzureBusLottie(): String {
        // No getter here is @JvmStatic, so Java callers reach them through INSTANCE.
        return AZURE_BUS_LOTTIE
    }

    fun getAzureFlightLottie(): String {
        return AZURE_FLIGHT_LOTTIE
    }

    fun getAzureHotelLottie(): String {
        return AZURE_HOTEL_LOTTIE
    }

    fun getAzureSmartLottie(): String {
        return AZURE_SMART_LOTTIE
    }

    fun getAzureTrainLottie(): String {
        return AZURE_TRAIN_LOTTIE
    }

    fun getLightFlightLottie(): String {
        return LIGHT_FLIGHT_LOTTIE
    }

    fun getLightHotelLottie(): String {
        return LIGHT_HOTEL_LOTTIE
    }

    fun getLightTrainLottie(): String {
        return LIGHT_TRAIN_LOTTIE
    }

    fun getTrainV2Icons(): Array<String> {
        // The same array instance comes back on every call, so a write into it by one caller is
        // seen by every later caller of this getter.
        return TRAIN_V2_ICONS
    }

    fun getFlightV2Icons(): Array<String> {
        return FLIGHT_V2_ICONS
    }

    fun getBusV2Icons(): Array<String> {
        return BUS_V2_ICONS
    }

    fun getHotelV2Icons(): Array<String> {
        return HOTEL_V2_ICONS
    }

    fun getSmartRouteV2Icons(): Array<String> {
        return SMART_ROUTE_V2_ICONS
    }

    fun getTicketIcons(): Array<String> {
        // The same array instance is returned on every call, and createModule also passes this
        // array for TOP_TRAFFIC_TICKET.
        return TICKET_ICONS
    }

    /**
     * The traffic tab's modules: the built-in traffic pages.
     */
    @JvmStatic
    fun getTrafficModules(): List<HomeModule> {
        // The list comes straight from HomeModule.getDefaultTrafficModule, and this object adds no
        // filtering or ordering.
        return HomeModule.getDefaultTrafficModule()
    }
}
