/*
 * Start-up task that hands the application to CommonDbInitializer.init and does nothing else.
 */
package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask

import ctrip.common.commondb.CommonDbInitializer

internal object CTDbUpgradeTask : InitTask() {
    override fun init(app: Application) {
        CommonDbInitializer.init(app)
    }
}
