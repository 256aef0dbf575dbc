/*
 * Start-up task that hands crash-collection setup entirely to CtripAppInitializer.initCrash,
 * passing the application.
 */
package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask

import ctrip.common.CtripAppInitializer

internal object CTCrashCollectionTask : InitTask() {

    override fun init(app: Application) {
        CtripAppInitializer.initCrash(app)
    }

}
