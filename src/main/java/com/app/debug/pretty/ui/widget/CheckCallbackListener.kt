/*
 * Turns a switch's checked-change event into a callback that gets the bound CommonModel and the
 * new checked state; PrettyDebugItemView attaches one to a switch-style row after setting the
 * switch's first state.
 */
package com.app.debug.pretty.ui.widget

import android.widget.CompoundButton
import com.app.debug.business.interact.CommonModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class CheckCallbackListener(private val onCheck:((CommonModel, Boolean)-> Unit)?, private val model: CommonModel): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // When a hot patch reports isSupported, the patched code has handled the call, so the
        // original callback is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 25379, arrayOf<Class<*>>(CompoundButton::class.java,
                java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(131896)
        // A null onCheck makes toggling a no-op.
        onCheck?.invoke(model, isChecked)
        AppMethodBeat.o(131896)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
