/*
 * Writes the production-mock switch state into key-value storage under the SystemParams domain and
 * toasts that the change applies only after a restart.
 */
package com.app.debug

import android.widget.CompoundButton
import com.app.base.uc.ToastView
import com.app.debug.widget.DebugSwitchWrapper
import ctrip.foundation.storage.CTKVStorage

class MockSwitchListener private constructor() : DebugSwitchWrapper.CheckChangeListener {
    companion object {
        val instance by lazy { MockSwitchListener() }
    }

    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        CTKVStorage.getInstance().setBoolean("SystemParams", "debug_enable_prod_mock", isChecked)
        ToastView.showToast("重启后生效")
    }
}
