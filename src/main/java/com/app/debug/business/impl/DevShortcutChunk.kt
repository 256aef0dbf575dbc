/*
 * Registers a developer-shortcut debug entry through AutoService with the id "dev_short_cut" and a
 * replaceable icon. A click is passed straight to PackageChecker.PrettyDebugUtil.launch with the
 * caller's context.
 */
package com.app.debug.business.impl

import android.content.Context
import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.pretty.utils.PackageChecker
import com.google.auto.service.AutoService
import com.tencent.matrix.trace.core.AppMethodBeat

@AutoService(AbstractDebugChunk::class)
class DevShortcutChunk : AbstractDebugChunk() {

    private var iconUrl = "https://images.example/debug/other/dk_kit_devlop.png"

    override fun setIcon(icon: String) {
        AppMethodBeat.i(128126)
        this.iconUrl = icon
        AppMethodBeat.o(128126)
    }

    override fun getIcon(): String {
        return iconUrl
    }

    override fun getId(): String {
        return "dev_short_cut"
    }

    override fun onClickWithReturn(context: Context, callback: ((any: Any) -> Unit)?): Boolean {
        AppMethodBeat.i(128137)
        PackageChecker.PrettyDebugUtil.launch(context)
        AppMethodBeat.o(128137)
        // Always reports the click as handled, and nothing is passed to the callback.
        return true
    }
}
