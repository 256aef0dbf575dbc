/*
 * Asks TripAdHelper to preload the launch ad; the Application argument is unused.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import com.app.base.tripad.TripAdHelper

/**
 * TripAd-SDK 预加载开屏广告
 */
object CTTripAdPreloadTask : InitTask() {
    override fun init(app: Application) {
        TripAdHelper.preloadLaunchAd()
    }


}
