/*
 * Startup task that hands hybrid web-page setup to HybridInit and does not use the Application
 * argument.
 */
package com.app.main.init

import android.app.Application

import com.app.base.h5.HybridInit
import com.app.base.init.InitTask

/**
 * 描述：H5相关配置初始化
 */
object CTH5ConfigTask:InitTask() {
    override fun init(app: Application) {
        HybridInit.initHybrid()
    }
}
