/*
 * A shared, single listener object: any view it is set on calls
 * ZTDebugOtherActivity.EventCenterDumper.scheduleDump when clicked, unless a Robust patch runs
 * instead.
 */
package com.app.debug

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

object DebugActionClickListener : View.OnClickListener {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 23870, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(112321)
        ZTDebugOtherActivity.EventCenterDumper.scheduleDump()
        AppMethodBeat.o(112321)
    }
}
