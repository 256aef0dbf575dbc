package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import com.app.jsc.BaseService
import com.app.main.business.JSBridgeExtra

/**
 * 描述：业务脚本初始化（脚本上下文与环境已由 CTJsCreateTask、CTJsEnvTask 完成）: the scripts' native
 * bridge (the cashier's entry) is set in their context as "JSBridge".
 */
object ZTScriptInitTask : InitTask() {
    override fun init(app: Application) {
        BaseService.getInstance().setJsContext("JSBridge", JSBridgeExtra.instance())
    }
}
