/*
 * Its init is empty; the application passed in is unused.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask

/**
 * 描述：汽车票模块启动项（模块通过 Bus 对象按需加载，启动时无需额外工作）
 */
object ZTBusTask : InitTask() {
    override fun init(app: Application) {
    }
}
