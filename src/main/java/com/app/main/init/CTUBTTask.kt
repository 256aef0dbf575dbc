package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import ctrip.common.CtripAppInitializer

/**
 * 描述：UBT 埋点初始化
 */
object CTUBTTask : InitTask() {
    /**
     * Global vars were already set by CTUBTParamsTask, so they are not set again here.
     */
    override fun init(app: Application) {
        CtripAppInitializer.initUBT(app, false)
    }
}
