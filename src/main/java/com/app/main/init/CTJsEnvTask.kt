/*
 * Startup task that sets up the JS environment through JsFactory and then loads its rules.
 */
package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask
import com.app.jsc.JsFactory

/**
 * 描述：js环境配置
 */
object CTJsEnvTask : InitTask() {
    override fun init(app: Application) {
        JsFactory.initEnvironment()
        JsFactory.initRule()
    }
}
