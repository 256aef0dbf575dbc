/*
 * Runs the push util's pre-init with the application; the full init is a separate task.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import com.zt.base.push.UmengPushUtil

/**
 * 描述：友盟预初始化（不采集设备信息）
 */
object ZTUmengPreInitTask : InitTask() {
    override fun init(app: Application) {
        UmengPushUtil.preInit(app)
    }
}
