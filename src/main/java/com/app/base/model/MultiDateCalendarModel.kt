/*
 * Carries a departDate, a ticketLeftNum count and an amountDesc string, which default to empty
 * strings and 0. The two string setters first offer the assignment to the patch proxy. When a
 * patch handles it, the backing field is left unchanged; otherwise the value is stored between
 * method-trace marks.
 */
package com.app.base.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class MultiDateCalendarModel {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    var departDate: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 7177, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(205042)
            field = value
            AppMethodBeat.o(205042)
        }
    var ticketLeftNum: Int = 0
    var amountDesc: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 7178, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(205044)
            field = value
            AppMethodBeat.o(205044)
        }
}
