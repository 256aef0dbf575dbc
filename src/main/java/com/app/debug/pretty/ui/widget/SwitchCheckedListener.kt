/*
 * Passes a user's switch toggle on a chunk-backed row to the chunk's onVisibilityChanged, along
 * with the new checked state.
 */
package com.app.debug.pretty.ui.widget

import android.widget.CompoundButton
import com.app.debug.chunk.AbstractDebugChunk
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class SwitchCheckedListener(private val chunk: AbstractDebugChunk): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A patch that reports isSupported replaces this body.
        if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 25375, arrayOf<Class<*>>(CompoundButton::class.java,
                java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(139630)
        // PrettyDebugItemView attaches this only after setting the switch's first state, so only
        // later toggles arrive here.
        chunk.onVisibilityChanged(isChecked)
        AppMethodBeat.o(139630)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
