/*
 * Startup task that creates the JS context through JsFactory and passes it the Application.
 */
package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask
import com.app.jsc.JsFactory

/**
 * 描述：js引擎创建
 */
object CTJsCreateTask : InitTask() {
    override fun init(app: Application) {
        JsFactory.createJsContext(app)
    }
}
