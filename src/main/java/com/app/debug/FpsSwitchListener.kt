/*
 * Saves the FPS switch state under debug_show_fps, then starts or stops the ZTTaktFps meter to
 * match it.
 */
package com.app.debug

import android.widget.CompoundButton
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.fps.ZTTaktFps
import com.app.debug.widget.DebugSwitchWrapper
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * FPS框开关状态监听
 */
object FpsSwitchListener : DebugSwitchWrapper.CheckChangeListener {
    override fun onCheckedChanged(button: CompoundButton, on: Boolean) {
        AppMethodBeat.i(108823)
        // commitData runs before either branch, so the key is written on every toggle, whichever
        // way it goes.
        ZTSharePrefs.getInstance().commitData("debug_show_fps", on)
        if (on) {
            ZTTaktFps.getInstance().play()
        } else {
            ZTTaktFps.getInstance().finish()
        }
        AppMethodBeat.o(108823)
    }
}
