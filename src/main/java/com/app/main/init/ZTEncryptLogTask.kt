/*
 * An init task with an empty body: running it changes nothing.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask

/**
 * 描述：推送日志加密（本版本不开启）
 */
object ZTEncryptLogTask : InitTask() {
    override fun init(app: Application) {
    }
}
