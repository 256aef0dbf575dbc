package com.app.common.home.helper

import android.net.Uri
import com.app.common.home.data.HomeModule
import com.app.common.home.data.HomeModuleType

/**
 * Built-in home tabs, used when the remote home config has none, and the address of a home tab's
 * RN module.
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
     * The RN module's address with the business name it calls its native methods under (the
     * name they are registered with in NativeMethodRegistry).
     */
    @JvmStatic
    fun buildModuleUrl(url: String?, bizName: String): String {
        val base = url ?: ""
        val separator = if (base.contains("?")) "&" else "?"
        return base + separator + "bizName=" + Uri.encode(bizName)
    }

    /** Same as buildModuleUrl. */
    @JvmStatic
    fun buildRnUrl(url: String?, bizName: String): String = buildModuleUrl(url, bizName)
}
