/*
 * Handles a tap on an app-info row. It turns both parts of the row's pair into strings and
 * forwards them to Utils.handleItemClick, unless a Robust patch takes over the call first.
 */
package com.app.debug.pretty.ui.binder

import android.view.View

import com.app.debug.pretty.utils.Utils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class AppInfoClickListener(private val pair: Pair<*, *>) : View.OnClickListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onClick(v: View) {

        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 25341,
                        arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(128538)
        // A null part is passed as the string "null".
        Utils.handleItemClick(pair.first.toString(), pair.second.toString())
        AppMethodBeat.o(128538)
    }

}
