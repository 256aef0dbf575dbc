package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import ctrip.common.CtripAppInitializer

/**
 * 描述：UBT 公共参数
 */
object CTUBTParamsTask : InitTask() {
    /**
     * Hands the common params (client id, channel, version...) to UBT as global vars, before
     * CTUBTTask starts the agent.
     */
    override fun init(app: Application) {
        CtripAppInitializer.setGlobalVars2(app)
    }
}
