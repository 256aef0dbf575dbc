package com.app.base.tripad

import android.app.Application

/**
 * Start-up of the ad service. This build carries no ad service, so there is nothing to set up or
 * preload.
 */
object TripAdHelper {

    fun init(app: Application) {
        TripAdManager.canShowSplashAdMark = false
    }

    fun preloadLaunchAd() {
    }
}
