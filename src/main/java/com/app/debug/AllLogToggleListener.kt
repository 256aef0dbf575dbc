/*
 * Handles a click on the all-log debug item. Each click flips the flag, saves it under ALL_LOG in
 * ZTSharePrefs, writes "true" or "false" on the openAllLogTest item, and then acts on the new
 * value. Turning it on calls ZTDebugUtils at once. Turning it off only shows a toast saying the
 * change applies after a restart.
 */
package com.app.debug

import android.view.View
import android.widget.Toast
import com.app.base.debug.util.ZTDebugUtils
import com.app.base.helper.ZTSharePrefs
import com.app.debug.widget.DebugItemView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.internal.Ref

/**
 * flag is a Ref.BooleanRef box, so each flip here is seen by every other holder of the same box.
 */
class AllLogToggleListener(private val flag: Ref.BooleanRef, private val activity:
ZTDebugOtherActivity): View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 23829, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(105504)
        // The flag is flipped first so that the saved value, the label and the branch below all
        // use the new state.
        flag.element = !(flag.element)
        ZTSharePrefs.getInstance().putBoolean("ALL_LOG", flag.element)
        activity.findViewById<DebugItemView>(com.app.main.R.id.openAllLogTest).setDebugDesc(if(flag.element) {"true"
        } else {"false"})
        if(flag.element) {
            ZTDebugUtils.hackCtripDebugMode()
        } else {
            Toast.makeText(activity, "重启后生效", Toast.LENGTH_LONG).show()
        }
        AppMethodBeat.o(105504)
    }
}
