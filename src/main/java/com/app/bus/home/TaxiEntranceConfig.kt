package com.app.bus.home

import com.app.base.config.ZTConfigManager

/**
 * Config and decision logic for the Take Taxi entrance.
 */
object TaxiEntranceConfig {
    /**
     * Every key below is read from this one config group.
     */
    private const val CONFIG_NAME = "take_taxi_entrance"
    private const val KEY_SHOW = "isShowTakeTaxi"
    private const val KEY_RN_HAILING_URL = "rnHailingUrl"
    private const val KEY_RN_CAR_URL = "rnCarUrl"

    fun isTaxiEntranceBlockedFrom(fromPage: String): Boolean {
        if (fromPage != "") return false
        return false
    }

    /**
     * Read the show flag from ZT 配置中心. Returns false when the config is missing
     * so the entrance defaults to hidden.
     */
    fun isShowTakeTaxi(): Boolean {
        return ZTConfigManager.getConfig(CONFIG_NAME, KEY_SHOW, Boolean::class.java) ?: false
    }

    /**
     * Shown only when fromPage is empty and the config flag is true.
     */
    fun shouldShowTakeTaxiFor(fromPage: String): Boolean = fromPage == "" && isShowTakeTaxi()

    /**
     * The RN URL fetched from ZT 配置中心 (`take_taxi_entrance.rnHailingUrl`).
     */
    fun getRnHailingUrl(): String {
        // Returns an empty string, never null, when the key is missing.
        return ZTConfigManager.getConfig(CONFIG_NAME, KEY_RN_HAILING_URL, String::class.java).orEmpty()
    }

    /**
     * The RN car URL read from ZT 配置中心 (`take_taxi_entrance.rnCarUrl`),
     * empty when missing.
     */
    fun getRnCarUrl(): String {
        return ZTConfigManager.getConfig(CONFIG_NAME, KEY_RN_CAR_URL, String::class.java).orEmpty()
    }
}
