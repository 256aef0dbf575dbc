package com.app.train.main.personal

import com.app.base.helper.ZTABHelper
import com.app.base.home.module.model.ModuleConfig
import com.app.base.home.module.model.ModuleData
import com.app.base.utils.AppViewUtil
import com.app.train.main.personal.modules.PersonInfoModule
import com.app.train.main.personal.modules.PersonMemberModule
import com.app.train.main.personal.modules.PersonUtilsCModule

/**
 * 我的页模块配置。Registers the page's modules by code and builds their load list; isLoaded keeps
 * the list from being loaded into the page again until reset.
 */
object MyCenterConfig {

    private val moduleMargin = AppViewUtil.dp2px(12)

    var isRefresh = false

    var isLoaded = false
        private set

    init {
        ModuleConfig.register("PersonInfo", PersonInfoModule::class.java)
        ModuleConfig.register("PersonMember", PersonMemberModule::class.java)
        ModuleConfig.register("PersonUtilsC", PersonUtilsCModule::class.java)
    }

    /**
     * The module list in page order; list position becomes the priority. Reading it marks the
     * list as loaded.
     */
    val loadKey: List<ModuleData>
        get() {
            isLoaded = true
            return listOf("PersonInfo", "PersonMember", "PersonUtilsC").mapIndexed { index, code ->
                ModuleConfig.getModuleDataByCode(code).apply { priority = index }
            }
        }

    fun reset() {
        isLoaded = false
    }

    fun getModuleMargin(): Int = moduleMargin

    enum class MyCenterAB { A, B }

    object AbTestGroup {
        fun group(): String = ZTABHelper.getHomeTabVersion()
    }
}
