/*
 * Saves a debug switch state in ZTSharePrefs under debug_umeng_ad through commitData. The value is
 * stored as a string, not as a Boolean.
 */
package com.app.debug

import android.widget.CompoundButton
import com.app.base.helper.ZTSharePrefs
import com.app.debug.widget.DebugSwitchWrapper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

object UmengAdSwitchListener : DebugSwitchWrapper.CheckChangeListener {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(v, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 23846,
                arrayOf<Class<*>>(CompoundButton::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(103302)
        // A checked switch writes "1" and an unchecked one writes "0", so readers of this key must
        // compare strings. OnlineAuditSwitchListener instead uses putBoolean.
        ZTSharePrefs.getInstance().commitData("debug_umeng_ad", if(isChecked) {"1"} else {"0"})
        AppMethodBeat.o(103302)
    }
}
