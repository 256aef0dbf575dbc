package com.app.debug.common.util

import com.app.debug.chunk.linker.Linkers
import com.app.debug.chunk.util.ChunkUtils
import me.drakeet.multitype.Linker

object DebugUtil {
    /** Every item of a class goes to its single binder. */
    @JvmField
    val DefaultLinker: Linker<Any> = Linkers.DefaultLinker

    @JvmStatic
    fun showToast(text: String?) {
        ChunkUtils.showToast(text)
    }
}
