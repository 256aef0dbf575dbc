package com.app.common.home.helper

import com.app.common.home.data.HomeModule
import com.app.common.home.data.HomeModuleType

/**
 * Built-in home tabs, used when the remote home config has none.
 */
object HomeTabProvider {
    /**
     * Normal mode: train, flight, hotel and bus.
     */
    @JvmStatic
    fun getDefaultTabModules(): MutableList<HomeModule> = mutableListOf(
        HomeModuleHelper.createModule(HomeModuleType.HOME_TRAIN),
        HomeModuleHelper.createModule(HomeModuleType.HOME_FLIGHT),
        HomeModuleHelper.createModule(HomeModuleType.HOME_HOTEL),
        HomeModuleHelper.createModule(HomeModuleType.TRAFFIC_BUS),
    )

    /**
     * Smart comparison mode: trip planning and hotel.
     */
    @JvmStatic
    fun getDefaultBottomTabModules(): MutableList<HomeModule> = mutableListOf(
        HomeModuleHelper.createModule(HomeModuleType.HOME_SWITCH_ROUTE),
        HomeModuleHelper.createModule(HomeModuleType.HOME_SWITCH_HOTEL),
    )
    /**
     * The RN page url with the bridge name that the page calls native methods under.
     */
    @JvmStatic
    fun buildRnUrl(rnUrl: String?, bizName: String): String {
        val url = rnUrl ?: ""
        return url + (if (url.contains("?")) "&" else "?") + "bizName=" + bizName
    }
}
