package com.app.base.tripad

import android.content.Context
import android.view.ViewGroup
import com.app.base.config.ZTConfigManager
import com.app.base.tripad.data.TripAdPositionType

/**
 * Ads of the app. This build carries no ad service: the splash ad is never offered and every
 * banner load reports failure, so pages show without ads.
 */
object TripAdManager {

    private const val CONFIG_CATEGORY = "trip_ad_config"

    /** Whether the launch page may wait for a splash ad. */
    var canShowSplashAdMark: Boolean = false

    /** The ad slot id of a position, from the server config; "" when none. */
    fun getAdId(type: TripAdPositionType): String {
        return ZTConfigManager.getConfig(CONFIG_CATEGORY, type.name, String::class.java, "") ?: ""
    }

    /** How long (ms) the splash may wait for an ad answer. */
    fun adRequestTime(): Int {
        return ZTConfigManager.getConfig(CONFIG_CATEGORY, "requestTime", Int::class.java, 1500) ?: 1500
    }

    fun isShowTripAd(): Boolean = false

    @JvmOverloads
    fun loadBannerAd(context: Context?, type: TripAdPositionType, container: ViewGroup?, listener: TripAdLoadListener? = null) {
        listener?.onFailed()
    }
}
