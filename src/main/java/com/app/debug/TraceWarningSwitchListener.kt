/*
 * Saves the trace check switch state under debug_show_trace_warning, then passes the same flag to
 * UBTLogCheckHelper.setShowWarning, so the running check follows the stored setting at once.
 */
package com.app.debug

import android.widget.CompoundButton
import com.app.base.helper.ZTSharePrefs
import com.app.base.log.UBTLogCheckHelper
import com.app.debug.widget.DebugSwitchWrapper
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 打点校验功能开关状态监听
 */
object TraceWarningSwitchListener : DebugSwitchWrapper.CheckChangeListener {
    override fun onCheckedChanged(button: CompoundButton, on: Boolean) {
        AppMethodBeat.i(108172)
        ZTSharePrefs.getInstance().commitData("debug_show_trace_warning", on)
        UBTLogCheckHelper.setShowWarning(on)
        AppMethodBeat.o(108172)
    }
}
