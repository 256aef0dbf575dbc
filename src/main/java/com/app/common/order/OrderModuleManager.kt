/*
 * Registers the order page's module codes with ModuleConfig and turns ordered code lists into
 * ModuleData lists whose priority follows list position. loadModules asks ZTConfigManager for a
 * code list under the order_module_manager section and a given config name. It falls back to the
 * default codes when that list is empty, then passes the result to buildModuleData.
 * getDefaultModules, getModules and headerModules are fixed-argument routes into the same path.
 * Spacing values from AppViewUtil.dp2px are computed once, when the object is first used, and are
 * exposed through both getter functions and properties.
 */
package com.app.common.order

import com.app.base.config.ZTConfigManager
import com.app.base.home.module.model.ModuleConfig
import com.app.base.home.module.model.ModuleData
import com.app.base.utils.AppViewUtil
import com.app.base.utils.PubFun
import com.app.common.order.moduleimpl.OrderEntranceModule
import com.app.common.order.moduleimpl.OrderHeaderModule
import com.app.common.order.moduleimpl.OrderImportModule

object OrderModuleManager {

    private val SPACING_8 = AppViewUtil.dp2px(8)
    private val SPACING_10 = AppViewUtil.dp2px(10)
    private val SPACING_12 = AppViewUtil.dp2px(12)
    private val SPACING_16 = AppViewUtil.dp2px(16)
    private val SPACING_20 = AppViewUtil.dp2px(20)
    private val SPACING_24 = AppViewUtil.dp2px(24)
    private val SPACING_30 = AppViewUtil.dp2px(30)
    private val SPACING_30_5 = AppViewUtil.dp2px(30.5f)

    fun getSpacing8(): Int = SPACING_8

    fun getSpacing10(): Int = SPACING_10

    fun getSpacing12(): Int = SPACING_12

    fun getSpacing16(): Int = SPACING_16

    fun getSpacing20(): Int = SPACING_20

    fun getSpacing24(): Int = SPACING_24

    fun getSpacing30(): Int = SPACING_30

    fun getSpacing30_5(): Int = SPACING_30_5

    val instance: OrderModuleManager
        get() = this

    /**
     * Without JvmName, each property getter would have the same JVM signature as the matching
     * getSpacing function and the two would clash. The property and the function return the same
     * stored value.
     */
    val spacing8: Int @JvmName("spacing8") get() = SPACING_8
    val spacing10: Int @JvmName("spacing10") get() = SPACING_10
    val spacing12: Int @JvmName("spacing12") get() = SPACING_12
    val spacing16: Int @JvmName("spacing16") get() = SPACING_16
    val spacing20: Int @JvmName("spacing20") get() = SPACING_20
    val spacing30: Int @JvmName("spacing30") get() = SPACING_30

    /**
     * These code strings match the ones in getDefaultModuleCodes and headerModules, which
     * buildModuleData passes to ModuleConfig.getModuleDataByCode.
     */
    fun registerModules() {
        val config = ModuleConfig
        config.register("OrderHeaderModule", OrderHeaderModule::class.java)
        config.register("OrderEntranceModule", OrderEntranceModule::class.java)
        config.register("OrderImportModule", OrderImportModule::class.java)
    }

    private fun getConfigName(): String {
        return "order"
    }

    private fun getDefaultModuleCodes(): List<String> {
        return arrayListOf(
            "OrderEntranceModule",
            "OrderImportModule"
        )
    }

    fun getDefaultModules(): List<ModuleData> {
        return loadModules(
            getConfigName(),
            getDefaultModuleCodes()
        )
    }

    fun getModules(configName: String): List<ModuleData> {
        return loadModules(configName, getDefaultModuleCodes())
    }

    val headerModules: List<ModuleData>
        get() = buildModuleData(
            arrayListOf<String>(
                "OrderHeaderModule"
            )
        )

    fun loadModules(configName: String = getConfigName(), defaultModules: List<String>? = getDefaultModuleCodes()): List<ModuleData> {
        val configSection = "order_module_manager"
        val configDataList = ZTConfigManager.getConfigList<String>(
            configSection,
            configName,
            String::class.java,
            defaultModules
        )
        // The configured list is used when it is non-empty. Otherwise defaultModules is used, and
        // a null defaultModules yields an empty list.
        return buildModuleData(if (!PubFun.isEmpty(configDataList)) configDataList else defaultModules)
    }

    fun buildModuleData(moduleCodes: List<String>?): List<ModuleData> {
        val moduleDataList: MutableList<ModuleData> = ArrayList()
        // Null or empty input returns a new empty list, never null.
        if (moduleCodes == null || moduleCodes.isEmpty()) return moduleDataList
        for ((index, moduleCode) in moduleCodes.withIndex()) {
            val moduleData = ModuleConfig.getModuleDataByCode(moduleCode)
            // Priority is the position in the list. For the defaults, OrderEntranceModule gets 0
            // and OrderImportModule gets 1. A repeated code gets one entry for each occurrence,
            // each with its own index.
            moduleData.priority = index
            moduleDataList.add(moduleData)
        }
        return moduleDataList
    }
}
