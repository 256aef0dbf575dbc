/*
 * Describes the debug page to the page display framework. It reports the name of
 * SupportedPage.DEBUG, is always available and has a maxShowCount of 1.
 */
package com.app.debug

import com.app.base.dialog.SupportedPage
import com.app.lib.display.core.page.PageMetaSimple
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

class DebugPage: PageMetaSimple() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun pageName(): String {
        // If a Robust patch for this method is installed, isSupported is true and the patch's
        // String is returned. Otherwise the result is the enum constant's name, "DEBUG".
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23828, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        AppMethodBeat.i(102681)
        val name = SupportedPage.DEBUG.name
        AppMethodBeat.o(102681)
        return name
    }

    /**
     * Has no PatchProxy check, so it always returns true and a patch cannot change it.
     */
    override fun available(): Boolean {
        return true
    }

    override fun maxShowCount(): Int {
        return 1
    }
}
