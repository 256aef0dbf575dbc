/*
 * Runs a debug chunk's click action for one row and writes whatever value the chunk hands back
 * into that row's description, replacing the text that setData placed there.
 */
package com.app.debug.pretty.ui.widget

import android.view.View
import android.widget.TextView
import com.app.debug.chunk.AbstractDebugChunk
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class DebugItemClickListener(private val chunk: AbstractDebugChunk, private val item: PrettyDebugItemView): View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 25376, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(129099)
        // Show the returned result as the item's description
        chunk.onClickWithReturn(item.context) {
            AppMethodBeat.i(141346)
            // txtDesc is looked up inside the row given at construction, not inside v, so the
            // result lands on that row.
            item.findViewById<TextView>(R.id.txtDesc).text = it.toString()
            AppMethodBeat.o(141346)
        }
        AppMethodBeat.o(129099)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
