/*
 * Reads the default zone's rules once during init.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import org.threeten.bp.ZoneId

/**
 * 描述：预加载 ThreeTen 时区规则，避免首次日期计算时在主线程读取时区数据
 */
object ZTTreeTenDateTask : InitTask() {
    override fun init(app: Application) {
        // The result is discarded; only the read matters.
        ZoneId.systemDefault().rules
    }
}
