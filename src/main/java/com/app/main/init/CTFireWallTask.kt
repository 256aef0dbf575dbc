/*
 * In debug mode only, reflectively calls a static init(Application) on a class loaded by name.
 */
package com.app.main.init

import android.app.Application
import android.util.Log

import com.app.base.debug.util.ZTDebugUtils
import com.app.base.init.InitTask

internal object CTFireWallTask : InitTask() {

    override fun init(app: Application) {
        if (ZTDebugUtils.isDebugMode()) {
            // 信安检测
            try {
                // Loading by name means the class can be absent at build time. Any lookup or
                // invocation failure is caught and logged, so start-up continues.
                val clazz = Class.forName("com.app.firewall.FireWallInit")
                val method = clazz.getMethod("init", Application::class.java)
                // A null receiver works only because the target method must be static.
                method.invoke(null, app)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("CTFireWallTask", "信安检测初始化失败")
            }

        }
    }

}
