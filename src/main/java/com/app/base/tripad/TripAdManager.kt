package com.app.base.tripad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.app.base.config.ZTConfigManager
import com.app.base.tripad.data.TripAdPositionType
import ctrip.android.adlib.ADSDK
import ctrip.android.adlib.nativead.config.TripAdResult
import ctrip.android.adlib.nativead.config.TripAdSdkBannerConfig
import ctrip.android.adlib.nativead.listener.AdResultCallBack
import ctrip.android.adlib.util.ADContextHolder

/**
 * Ads of the app, through the ad SDK: the slot ids of the positions come from the server config;
 * banners are asked of the SDK and put into the page's container.
 */
object TripAdManager {

    private const val CONFIG_CATEGORY = "trip_ad_config"

    /** Whether the launch page may wait for a splash ad; cleared where the splash must not show. */
    var canShowSplashAdMark: Boolean = true

    /** The ad slot id of a position, from the server config; "" when none. */
    fun getAdId(type: TripAdPositionType): String {
        return ZTConfigManager.getConfig(CONFIG_CATEGORY, type.name, String::class.java, "") ?: ""
    }

    /** How long (ms) the splash may wait for an ad answer. */
    fun adRequestTime(): Int {
        return ZTConfigManager.getConfig(CONFIG_CATEGORY, "requestTime", Int::class.java, 1500) ?: 1500
    }

    fun isShowTripAd(): Boolean = ADContextHolder.isInit

    /** Asks the SDK for the position's banner; the view goes into the container, when given, and to the listener. */
    @JvmOverloads
    fun loadBannerAd(context: Context?, type: TripAdPositionType, container: ViewGroup?, listener: TripAdLoadListener? = null) {
        ADSDK.getBannerAd(context, TripAdSdkBannerConfig.Builder().setImpId(getAdId(type)).build(), object : AdResultCallBack() {
            override fun onSuccess(tripAdResult: TripAdResult) {
                val adView = tripAdResult.adSdkView
                if (adView == null) {
                    listener?.onFailed()
                    return
                }
                container?.let {
                    it.removeAllViews()
                    it.addView(adView)
                    it.visibility = View.VISIBLE
                }
                listener?.onShowAd(adView)
            }

            override fun onFailed(errMsg: String?) {
                listener?.onFailed()
            }
        })
    }
}
