/*
 * Reports the installed app list once at init through the shared app initializer.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import ctrip.common.CtripAppInitializer

/**
 * 描述：上报已安装应用列表
 */
object ZTSendAppListTask : InitTask() {
    override fun init(app: Application) {
        CtripAppInitializer.traceAppList()
    }
}
