/*
 * Forwards a view click to an optional callback with the CommonModel captured at construction;
 * PrettyDebugItemView uses it for rows shown in arrow style.
 */
package com.app.debug.pretty.ui.widget

import android.view.View
import com.app.debug.business.interact.CommonModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class ClickCallbackListener(private val onClick:((CommonModel)-> Unit)?, private val model: CommonModel): View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 25380, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(132205)
        // With no callback, the click is consumed and nothing happens, but the view still counts
        // as clickable.
        onClick?.invoke(model)
        AppMethodBeat.o(132205)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
