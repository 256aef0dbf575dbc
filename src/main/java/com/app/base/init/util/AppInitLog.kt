package com.app.base.init.util

import android.util.Log
import com.app.base.config.ZTConfig

/**
 * Start-up timing log; written to logcat in debug builds only.
 */
object AppInitLog {
    fun d(tag: String, msg: String) {
        if (ZTConfig.isDebug) {
            Log.d(tag, msg)
        }
    }
}
