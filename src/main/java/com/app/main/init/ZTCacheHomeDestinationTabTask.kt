/*
 * Asks the local recommend manager to cache the home destination tab at init; the application
 * argument is unused.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import com.app.base.loacltab.LocalRecommendManager

/**
 * 描述：预取首页目的地 tab 数据，供底部 tab 使用
 */
object ZTCacheHomeDestinationTabTask : InitTask() {
    override fun init(app: Application) {
        LocalRecommendManager.cacheHomePageDestinationTab()
    }
}
