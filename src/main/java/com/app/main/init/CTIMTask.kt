/*
 * Startup task that starts IM through the main application's init handler and logs any Exception
 * instead of rethrowing it, so startup goes on.
 */
package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask
import com.app.base.utils.SYLog

import ctrip.common.MainApplication

/**
 * 描述：IM相关初始化
 */
object CTIMTask:InitTask() {
    override fun init(app: Application) {
        try {
            //im初始化
            MainApplication.getInstance().ztInitHandler.initIM()
        } catch (e: Exception) {
            // Only a fixed message is logged, and the exception itself is dropped.
            SYLog.d("CTIMTask init error")
        }
    }
}
