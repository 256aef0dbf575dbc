/*
 * Turns the debug floating button on at init only in debug mode; otherwise the float manager is
 * left untouched.
 */
package com.app.main.init

import android.app.Application
import com.app.base.debug.util.ZTDebugUtils
import com.app.base.init.InitTask
import com.app.debug.floatmanager.DebugFloatManager

/**
 * 描述：调试模式下显示调试悬浮按钮
 */
object ZTDebugInitFloatTask : InitTask() {
    override fun init(app: Application) {
        if (ZTDebugUtils.isDebugMode()) {
            DebugFloatManager.setEnabled(true)
        }
    }
}
