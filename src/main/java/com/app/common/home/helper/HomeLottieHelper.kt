/*
 * Builds the three light-weight top-traffic modules (hotel, flight, train) and maps those module
 * types to bundled local Lottie assets. The order of buildModules matches the index-to-type
 * mapping in HomeTabManager.applyLottieState, where index 0 is hotel, 1 is flight and 2 is train.
 */
package com.app.common.home.helper

import com.app.common.home.data.HomeModule
import com.app.common.home.data.HomeModuleType

object HomeLottieHelper {

    const val KEY_HOME_TYPE = "homeType"
    const val HOTEL_LOTTIE_URL = "local://lottie/home_light_bg_hotel.json"
    const val FLIGHT_LOTTIE_URL = "local://lottie/home_light_bg_flight.json"
    const val TRAIN_LOTTIE_URL = "local://lottie/home_light_bg_train.json"

    /**
     * Each module comes from HomeModuleHelper and gets its tab Lottie JSON before it is added, so
     * the list always holds exactly three entries in this order.
     */
    fun buildModules(): List<HomeModule> {

        val list = ArrayList<HomeModule>()
        val hotel = HomeModuleHelper.createModule(HomeModuleType.TOP_TRAFFIC_HOTEL_LIGHT_WEIGHT)
        hotel.tabLottieJson = HomeModuleHelper.getLightHotelLottie()
        list.add(hotel)

        val flight = HomeModuleHelper.createModule(HomeModuleType.TOP_TRAFFIC_FLIGHT_LIGHT_WEIGHT)
        flight.tabLottieJson = HomeModuleHelper.getLightFlightLottie()
        list.add(flight)

        val train = HomeModuleHelper.createModule(HomeModuleType.TOP_TRAFFIC_TRAIN_LIGHT_WEIGHT)
        train.tabLottieJson = HomeModuleHelper.getLightTrainLottie()
        list.add(train)

        return list
    }

    /**
     * Any type other than the three light-weight ones yields an empty string; applyLottieState
     * never reaches that case because it returns early for indices above 2.
     */
    fun getLottieUrl(type: HomeModuleType): String {
        val url = when (type) {
            HomeModuleType.TOP_TRAFFIC_HOTEL_LIGHT_WEIGHT -> HOTEL_LOTTIE_URL
            HomeModuleType.TOP_TRAFFIC_FLIGHT_LIGHT_WEIGHT -> FLIGHT_LOTTIE_URL
            HomeModuleType.TOP_TRAFFIC_TRAIN_LIGHT_WEIGHT -> TRAIN_LOTTIE_URL
            else -> ""
        }
        return url
    }

}
