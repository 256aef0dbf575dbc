/*
 * Saves the ignore-HTTPS switch state as a boolean preference. ZTDebugNetworkActivity reads the
 * same key back, falling back to the debug-build flag when it is unset.
 */
package com.app.debug

import android.widget.CompoundButton
import com.app.base.helper.ZTSharePrefs
import com.app.debug.widget.DebugSwitchWrapper

class IgnoreHttpsSwitchListener private constructor() : DebugSwitchWrapper.CheckChangeListener {
    companion object {
        val instance by lazy { IgnoreHttpsSwitchListener() }
    }

    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        ZTSharePrefs.getInstance().commitData("debug_ignore_https", isChecked)
    }
}
