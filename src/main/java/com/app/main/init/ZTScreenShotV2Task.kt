package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask

/**
 * 描述：截屏监听（截屏处理器按页面路由注册，启动时无需额外工作）
 */
object ZTScreenShotV2Task : InitTask() {
    override fun init(app: Application) {
    }
}
