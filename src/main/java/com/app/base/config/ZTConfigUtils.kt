package com.app.base.config

/**
 * Switches of the app read from the server's common switch config.
 */
object ZTConfigUtils {

    const val KEY_USE_NO_FINANCIAL_CONFIG = "useNoFinancialConfig"

    /** The "me" page's wallet shows its list without finance products; off unless the config turns it on. */
    @JvmStatic
    fun useNoFinancialConfig(): Boolean {
        return ZTConfigManager.getConfig(ConfigCategory.COMMON_SWITCH, KEY_USE_NO_FINANCIAL_CONFIG, Boolean::class.java, false)
    }
}
