/*
 * Decides which home layout and which bottom tabs the app shows, and maps each tab key to a
 * fragment class name or instance. getHomeStyle reads app-variant checks and A/B settings, and
 * getHomeFragmentClass turns that style into a query fragment class. resolveFragmentName
 * dispatches on the HomeTabKeys values to that class or to the monitor, order or personal fragment
 * name. getTabs chooses the three-tab list for the light B style and the four-tab list otherwise.
 * createFragment builds an instance through FragmentCreator and returns null instead of throwing.
 */
package com.app.common.home.manager

import androidx.fragment.app.Fragment
import com.app.base.helper.ZTABHelper
import com.app.base.utils.AppUtil
import com.app.common.home.AzureHomeQueryFragment
import com.app.common.home.FuscoV2HomeQueryFragment
import com.app.common.home.LightHomeQueryFragment
import com.app.common.home.NewHomeQueryFragment
import com.app.common.home.SwitchHomeQueryFragment
import com.app.common.order.MyOrderBFragment
import com.app.common.order.MyOrderCFragment
import factory.FragmentCreator

/**
 * 首页 Tab 导航/路由 Manager。
 *
 * 职责：
 * - 判断首页形态
 * - 决定当前版本需要展示的 Tab 列表
 * - 创建对应 Tab 的 Fragment 实例，失败返回 null
 * - 解析 tab 标识对应的 fragment 类名
 */
object HomePageRouter {

    /**
     * Array order is the tab order; the light list is the same minus the monitor key.
     */
    private val allTabs = arrayOf(HomeTabKeys.queryKey, HomeTabKeys.monitorKey, HomeTabKeys.orderKey, HomeTabKeys.personKey)
    private val lightTabs = arrayOf(HomeTabKeys.queryKey, HomeTabKeys.orderKey, HomeTabKeys.personKey)

    /** 获取当前首页形态 */
    @JvmStatic
    fun getHomeStyle(): HomeStyle = when {
        // Checks run top to bottom: DPZS wins over ZX light, which wins over the home-tab A/B
        // version.
        AppUtil.isDPZS() -> HomeStyle.DPZS_STYLE
        // Within ZX light, style B of the A/B setting selects the second OTA style.
        AppUtil.isZXLight() -> if (ZTABHelper.isZxLightStyleB()) HomeStyle.OTA_STYLE_2 else HomeStyle.OTA_STYLE
        else -> if ("B" == ZTABHelper.getHomeTabVersion()) HomeStyle.AZURE_STYLE else HomeStyle.SWITCH_STYLE
    }

    /**
     * 返回当前版本应展示的 tab 列表
     * - 轻量版 B 样式：只有首页 / 订单 / 我的
     * - 其他：四个 tab 都有
     */
    fun getTabs(): Array<String> = if (ZTABHelper.isZxLightStyleB()) lightTabs else allTabs

    @JvmStatic
    fun getAllTabs(): Array<String> = allTabs

    @JvmStatic
    fun getLightTabs(): Array<String> = lightTabs

    @JvmStatic
    fun getHomeFragmentClass(): Class<out Fragment> = when (getHomeStyle()) {
        HomeStyle.DPZS_STYLE -> NewHomeQueryFragment::class.java
        HomeStyle.OTA_STYLE -> FuscoV2HomeQueryFragment::class.java
        HomeStyle.OTA_STYLE_2 -> LightHomeQueryFragment::class.java
        HomeStyle.SWITCH_STYLE -> SwitchHomeQueryFragment::class.java
        HomeStyle.AZURE_STYLE -> AzureHomeQueryFragment::class.java
    }

    @JvmStatic
    fun getMonitorFragmentName(): String? {
        // The monitor fragment depends only on whether the app is the ZX light variant, not on any
        // A/B setting.
        return if (AppUtil.isZXLight()) "com.app.common.home.FuscoMonitorFragment" else "com.app.train.main.fragment.HomeMonitorFragment"
    }

    @JvmStatic
    fun getOrderFragmentName(): String? {
        // Any value other than "A", including null if one is returned, selects the C order
        // fragment.
        return if ("A" != ZTABHelper.getOrderC())
            MyOrderCFragment::class.java.canonicalName
        else
            MyOrderBFragment::class.java.canonicalName
    }

    /**
     * 根据 tab 标识创建对应的 Fragment 实例，创建失败时返回 null。
     */
    @JvmStatic
    fun <T : Fragment> createFragment(tab: String?, data: String? = null): T? {
        // A null tab returns null before FragmentCreator is reached.
        if (tab == null) return null
        return try {
            // Any exception from creation is turned into null, as is a result that the as? cast
            // rejects.
            FragmentCreator.create(tab) as? T
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun resolveFragmentName(tab: String?): String? {
        return try {
            when (tab) {
                // The class follows the current home style, so the name can change when the A/B
                // settings change.
                HomeTabKeys.queryKey -> getHomeFragmentClass().canonicalName.toString()
                HomeTabKeys.monitorKey -> getMonitorFragmentName()
                HomeTabKeys.orderKey -> getOrderFragmentName()
                HomeTabKeys.personKey -> "com.app.train.main.personal.MyCenterFragment"
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }
}
