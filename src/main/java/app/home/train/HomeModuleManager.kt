/*
 * Builds the ordered list of home page modules from a config list of module codes. loadModuleList
 * reads the codes stored under "home_module_manager" for a config name, which defaults to
 * "trainC". It falls back to the given default codes when the result is empty, and
 * toModuleDataList turns each code into ModuleData. The spacing getters return dp values converted
 * to pixels once, on first use.
 */
package app.home.train

import com.app.base.config.ZTConfigManager
import com.app.base.home.module.model.ModuleConfig
import com.app.base.home.module.model.ModuleData
import com.app.base.utils.AppViewUtil
import com.app.base.utils.PubFun
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 火车票首页模块管理
 */
object HomeModuleManager {

    private val sideMargin = AppViewUtil.dp2px(12)
    private val bottomMargin = AppViewUtil.dp2px(10)
    private val smallSpacing = AppViewUtil.dp2px(6)
    private val tinySpacing = AppViewUtil.dp2px(5)

    private fun defaultConfigName(): String = "trainC"

    private fun defaultCodes(): List<String> = emptyList()

    @JvmOverloads
    fun loadDefaultModules(): List<ModuleData> {
        return loadModuleList()
    }

    @JvmOverloads
    fun loadModulesByConfig(configName: String): List<ModuleData> {
        return loadModuleList(configName = configName)
    }

    @JvmOverloads
    fun loadModuleList(
        configName: String = defaultConfigName(),
        defaultCodes: List<String>? = defaultCodes()
    ): List<ModuleData> {
        val configured: List<String>? = ZTConfigManager.getConfigList(
            "home_module_manager",
            configName,
            String::class.java,
            defaultCodes
        )
        // A null or empty config result falls back to defaultCodes. That list is empty by default,
        // so the result is an empty list.
        return toModuleDataList(if (PubFun.isEmpty(configured)) defaultCodes else configured)
    }

    fun toModuleDataList(codes: List<String>?): List<ModuleData> {
        val moduleList = mutableListOf<ModuleData>()
        if (!codes.isNullOrEmpty()) {
            // Priority is the list position: codes ["a", "b"] give priorities 0 and 1. A duplicate
            // code adds one entry for each occurrence.
            codes.forEachIndexed { index, code ->
                moduleList.add(ModuleConfig.getModuleDataByCode(code).apply {
                    priority = index
                })
            }
        }
        return moduleList
    }

    fun getSideMargin(): Int = sideMargin

    fun getBottomMargin(): Int = bottomMargin

    fun getSmallSpacing(): Int = smallSpacing

    fun getTinySpacing(): Int = tinySpacing

    @JvmStatic
    fun initialize() {
    }

}
