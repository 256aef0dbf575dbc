package com.app.debug

import android.widget.CompoundButton
import com.app.base.helper.ZTSharePrefs
import com.app.debug.widget.DebugSwitchWrapper

/**
 * 使用手机时间开关：saved under "use_local_time", the key the switch is shown from.
 */
object LocalTimeSwitchListener : DebugSwitchWrapper.CheckChangeListener {
    override fun onCheckedChanged(button: CompoundButton, on: Boolean) {
        ZTSharePrefs.getInstance().commitData("use_local_time", on)
    }
}
