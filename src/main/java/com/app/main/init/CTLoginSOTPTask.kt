/*
 * Startup task whose only job is to run SOTP initialization with the application.
 */
package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask

import ctrip.common.CtripAppInitializer

object CTLoginSOTPTask : InitTask() {
    override fun init(app: Application) {
        CtripAppInitializer.initSotp(app)
    }
}
