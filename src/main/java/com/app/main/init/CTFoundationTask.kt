/*
 * Start-up task that passes the application to CtripAppInitializer.initFoundation and does nothing
 * else.
 */
package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask

import ctrip.common.CtripAppInitializer

internal object CTFoundationTask : InitTask() {
    override fun init(app: Application) {
        CtripAppInitializer.initFoundation(app)
    }
}
