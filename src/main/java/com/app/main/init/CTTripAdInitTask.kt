/*
 * Initializes the TripAd SDK with the application as a startup task.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import com.app.base.tripad.TripAdHelper

/**
 * TripAd-SDK 初始化
 */
object CTTripAdInitTask: InitTask() {
    override fun init(app: Application) {
        TripAdHelper.init(app)
    }


}
