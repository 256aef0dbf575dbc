/*
 * Stores the encryption debug toggle twice, as the boolean closeEncrypt and as a "1"/"0"
 * debugHttpDecrypt string, then toasts that the change applies after restart.
 */
package com.app.debug

import android.widget.CompoundButton
import com.app.base.helper.ZTSharePrefs
import com.app.base.uc.ToastView
import com.app.debug.widget.DebugSwitchWrapper

class EncryptSwitchListener private constructor() : DebugSwitchWrapper.CheckChangeListener {
    companion object {
        val instance by lazy { EncryptSwitchListener() }
    }

    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        ZTSharePrefs.getInstance().putBoolean("closeEncrypt", isChecked)
        ZTSharePrefs.getInstance().commitData("debugHttpDecrypt", if (isChecked) "1" else "0")
        ToastView.showToast("重启后生效")
    }
}
