/*
 * An empty init task: the application it receives is not used.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask

/**
 * 描述：首页二屏数据预请求（本版本由首页自身请求）
 */
object ZTHomeSecondScreenPreRequestTask : InitTask() {
    override fun init(app: Application) {
    }
}
