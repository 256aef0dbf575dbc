/*
 * Chooses the home screen's tab module lists and mode labels from remote config read through
 * ZTConfigManager, and falls back to built-in defaults when a lookup returns null. Light builds,
 * as reported by AppUtil.isZXLight, consult the home_new_switch_mode group, and other builds read
 * azure_home_config. Style B of the light build skips config for the top tabs entirely. An empty
 * list from config is not null, so it is returned as is and does not trigger a fallback.
 */
package com.app.common.home.helper

import android.annotation.SuppressLint
import android.os.Build
import com.app.base.config.ZTConfig
import com.app.base.config.ZTConfigManager
import com.app.base.helper.ZTABHelper
import com.app.base.utils.AppUtil
import com.app.common.home.data.HomeModule

object HomeModuleProvider {
    // 首页配置
    private const val AZURE_HOME_CONFIG = "azure_home_config"

    // 首页开关配置
    private const val HOME_NEW_SWITCH_MODE = "home_new_switch_mode"
    private const val A_TAB_MODULES = "aTabModules"
    private const val B_TAB_MODULES = "bTabModules"

    private const val SECOND_TAB_MODULES = "secondTabModules"
    private const val NORMAL_LABEL = "normal_label"
    private const val ADVANCE_LABEL = "advance_label"
    private const val TRANSITION_ANIMATION_ENABLED = "transitionAnimationEnabled"

    @JvmStatic
    fun getTabModules(): MutableList<HomeModule> {
        if (AppUtil.isZXLight()) {
            //如果AB样式是B样式的实现
            if (ZTABHelper.isZxLightStyleB()) {
                // Style B takes its modules from HomeLottieHelper, and toMutableList turns them
                // into a new mutable list to match the return type of the config branches.
                return HomeLottieHelper.buildModules().toMutableList()
            } else {
                val configList = ZTConfigManager.getConfigList<HomeModule>(
                    HOME_NEW_SWITCH_MODE,
                    A_TAB_MODULES,
                    HomeModule::class.java
                )
                if (configList == null) {
                    return HomeModule.getHomeLightTabConfigA()
                } else {
                    return configList
                }
            }
        } else {
            val configList = ZTConfigManager.getConfigList<HomeModule>(
                AZURE_HOME_CONFIG,
                A_TAB_MODULES,
                HomeModule::class.java
            )
            if (configList == null) {
                return HomeTabProvider.getDefaultTabModules()
            } else {
                return configList
            }
        }
    }

    @JvmStatic
    fun getBottomTabModules(): MutableList<HomeModule> {
        // 轻出行且没有开关配置时使用默认的B配置，否则读取首页配置
        if (AppUtil.isZXLight()) {
            val configList = ZTConfigManager.getConfigList<HomeModule>(
                HOME_NEW_SWITCH_MODE,
                B_TAB_MODULES,
                HomeModule::class.java
            )
            // A non-null switch-mode list serves only as a presence check. Its contents are
            // dropped, and the azure_home_config list below is read instead, just as in non-light
            // builds.
            if (configList == null) {
                return HomeModule.getHomeLightTabConfigB()
            }
        }
        val configList = ZTConfigManager.getConfigList<HomeModule>(
            AZURE_HOME_CONFIG,
            B_TAB_MODULES,
            HomeModule::class.java
        )

        if (configList == null) {
            return HomeTabProvider.getDefaultBottomTabModules()
        } else {
            return configList
        }
    }

    @JvmStatic
    fun getSecondTabModules(): MutableList<HomeModule> {
        // This method reads a config group named inline, which is neither of the group constants
        // above, and it takes no light-build branch.
        val configList = ZTConfigManager.getConfigList<HomeModule>(
            "home_new_tab_mode",
            SECOND_TAB_MODULES,
            HomeModule::class.java
        )
        if (configList == null) {
            return HomeModule.getTopHomeSecondModule()
        } else {
            return configList
        }
    }

    @JvmStatic
    fun getNormalLabel(): String {
        val config = ZTConfigManager.getConfig(
            AZURE_HOME_CONFIG,
            NORMAL_LABEL,
            String::class.java
        )
        // When the key is absent, the method returns a fixed label.
        return config ?: "普通模式"
    }

    @JvmStatic
    fun getAdvanceLabel(): String {
        val config = ZTConfigManager.getConfig(AZURE_HOME_CONFIG, ADVANCE_LABEL, String::class.java)
        return config ?: "智慧比价"
    }

    @JvmStatic
    @SuppressLint("WrongConstant")
    fun isTransitionAnimationEnabled(): Boolean {
        // Below API 21, the method returns false without reading any config.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false
        }
        val config = ZTConfig.getBoolean(AZURE_HOME_CONFIG, TRANSITION_ANIMATION_ENABLED, false)
        // A null result from getBoolean counts as false here, the same as an explicit false.
        return config != null && config
    }
}
