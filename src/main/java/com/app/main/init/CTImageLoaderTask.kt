/*
 * Startup task that passes the Application to CtripAppInitializer to set up the image loading
 * library.
 */
package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask

import ctrip.common.CtripAppInitializer

/**
 * 描述：ImageLoader
 */
object CTImageLoaderTask:InitTask() {
    override fun init(app: Application) {
        CtripAppInitializer.initImageLoaderLib(app)
    }
}
