/*
 * Start-up task that hands Flutter setup to FlutterInitializer.initFlutter, passing the
 * application.
 */
package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask

import ctrip.common.flutter.FlutterInitializer

internal object CTFlutterInitTask : InitTask() {
    override fun init(app: Application) {
        FlutterInitializer.initFlutter(app)
    }
}
