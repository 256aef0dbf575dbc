/*
 * Turns on the debug logging hack at launch when the stored all-log switch is on.
 */
package com.app.main.init

import android.app.Application
import com.app.base.debug.util.ZTDebugUtils
import com.app.base.helper.ZTSharePrefs
import com.app.base.init.InitTask

/**
 * 描述：调试设置在启动时生效（“全部日志”开关关闭后需重启才生效，打开的状态在此恢复）
 */
object ZTInitDebugTask : InitTask() {
    override fun init(app: Application) {
        // The flag defaults to false, so a fresh install stays as it is.
        if (ZTSharePrefs.getInstance().getBoolean("ALL_LOG", false)) {
            ZTDebugUtils.hackCtripDebugMode()
        }
    }
}
