/*
 * Saves the state of a debug switch in ZTSharePrefs as a Boolean under zt_onlineAudit_closed. A
 * checked switch stores true and an unchecked one stores false. Nothing else happens here.
 */
package com.app.debug

import android.widget.CompoundButton
import com.app.base.helper.ZTSharePrefs
import com.app.debug.widget.DebugSwitchWrapper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

object OnlineAuditSwitchListener : DebugSwitchWrapper.CheckChangeListener {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        // The Boolean is put into the proxy argument array as a Byte, 1 if checked and 0 if not,
        // while the type array still names boolean.
        if (PatchProxy.proxy(arrayOf<Any?>(v, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 23868,
                arrayOf<Class<*>>(CompoundButton::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(112586)
        ZTSharePrefs.getInstance().putBoolean("zt_onlineAudit_closed", isChecked)
        AppMethodBeat.o(112586)
    }
}
