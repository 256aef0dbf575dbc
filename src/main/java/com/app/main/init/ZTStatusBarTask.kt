/*
 * Its init is empty; nothing runs at startup.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask

/**
 * 描述：状态栏（由各页面自行设置，启动时无需额外工作）
 */
object ZTStatusBarTask : InitTask() {
    override fun init(app: Application) {
    }
}
