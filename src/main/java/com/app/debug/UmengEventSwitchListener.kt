/*
 * Assigns the switch state to ZTConfig.showUmengEvent; no preference key is written here, and no
 * AppMethodBeat markers surround it.
 */
package com.app.debug

import android.widget.CompoundButton
import com.app.base.config.ZTConfig
import com.app.debug.widget.DebugSwitchWrapper

/**
 * 友盟打点事件检查开关
 */
object UmengEventSwitchListener : DebugSwitchWrapper.CheckChangeListener {
    override fun onCheckedChanged(button: CompoundButton, on: Boolean) {
        ZTConfig.showUmengEvent = on
    }
}
