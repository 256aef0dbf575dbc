/*
 * Start-up task that asks MainApplication's ZT init handler to register Flutter plugins.
 */
package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask

import ctrip.common.MainApplication

internal object CTFlutterPluginInitTask : InitTask() {
    override fun init(app: Application) {
        MainApplication.getInstance().getZTInitHandler().initFlutterPlugins()
    }
}
