/*
 * Registers an AB-test entry as an AbstractDebugChunk service through AutoService, with the fixed
 * id "abtest", an icon URL that can be replaced and DebugAbTestFragment as the screen class it
 * reports.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.DebugAbTestFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService
import com.tencent.matrix.trace.core.AppMethodBeat

@AutoService(AbstractDebugChunk::class)
class AbTestChunk : AbstractDebugChunk() {

    private val chunkId = "abtest"
    /**
     * Default icon, which setIcon replaces for the life of this instance.
     */
    private var iconUrl = "https://images.example/debug/202308/debug.png"

    override fun setIcon(icon: String) {
        AppMethodBeat.i(126756)
        this.iconUrl = icon
        AppMethodBeat.o(126756)
    }

    override fun getIcon(): String {
        return iconUrl
    }

    override fun getId(): String {
        return chunkId
    }

    override fun getFragmentClass(): Class<*>? {
        return DebugAbTestFragment::class.java
    }
}
