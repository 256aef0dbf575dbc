package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask

/**
 * 描述：业务脚本初始化（脚本上下文与环境已由 CTJsCreateTask、CTJsEnvTask 完成）
 */
object ZTScriptInitTask : InitTask() {
    override fun init(app: Application) {
    }
}
