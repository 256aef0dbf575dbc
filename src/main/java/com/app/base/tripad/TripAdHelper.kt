package com.app.base.tripad

import android.app.Application
import com.app.base.tripad.data.TripAdPositionType
import ctrip.android.adlib.ADSDK
import ctrip.android.adlib.ADXSDK
import ctrip.android.adlib.nativead.config.TripAdSdkSplashConfig
import ctrip.android.adlib.nativead.config.TripSettingConfig

/**
 * Start-up of the ad SDK and the launch ad's pre-request.
 */
object TripAdHelper {

    /**
     * Starts the SDK; the splash shows on the home activity's launch page. The SDK refuses a splash
     * request without the launch position's id, so the launch page waits for an ad only when the
     * config names one.
     */
    fun init(app: Application) {
        ADSDK.init(app, TripSettingConfig(""))
        ADXSDK.setSplashHomeShow(true)
        TripAdManager.canShowSplashAdMark = TripAdManager.getAdId(TripAdPositionType.LAUNCH_PAGE).isNotEmpty()
    }

    /** Asks the ad server for the launch ad ahead of the launch page, which then takes its answer. */
    fun preloadLaunchAd() {
        if (TripAdManager.canShowSplashAdMark) {
            ADSDK.getPreTimelySplashAdV2(TripAdSdkSplashConfig.Builder()
                    .setImpId(TripAdManager.getAdId(TripAdPositionType.LAUNCH_PAGE))
                    .setTimelyRequestTime(TripAdManager.adRequestTime().toDouble()).build())
        }
    }
}
