/*
 * Initializes push, then APM, for the given application.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import com.zt.base.push.UmengPushUtil

/**
 * 描述：友盟正式初始化：推送与 APM。非主进程由 AppLaunchManager 直接调用 init
 */
object ZTUmengInitTask : InitTask() {
    override fun init(app: Application) {
        UmengPushUtil.initPushUnit(app)
        // APM setup takes no application and runs after push.
        UmengPushUtil.initUMApm()
    }
}
