/*
 * Installs the crash log handler at init; the application argument is not passed on.
 */
package com.app.main.init

import android.app.Application
import com.app.base.crash.CrashLogHandler
import com.app.base.init.InitTask

/**
 * 描述：安装崩溃日志处理器
 */
object ZTCrashHandler : InitTask() {
    override fun init(app: Application) {
        CrashLogHandler.init()
    }
}
