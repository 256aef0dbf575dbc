package com.app.main.init

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.app.base.init.InitTask

/**
 * 描述：ARouter 路由表初始化
 */
object ZTARouterTask : InitTask() {
    override fun init(app: Application) {
        ARouter.init(app)
    }
}
