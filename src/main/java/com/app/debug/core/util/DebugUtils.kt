package com.app.debug.core.util

import com.app.debug.chunk.linker.Linkers
import me.drakeet.multitype.Linker

object DebugUtils {
    /** Every item of a class goes to its single binder. */
    @JvmField
    val DefaultLinker: Linker<Any> = Linkers.DefaultLinker

    /** True for a text with at least one character. */
    @JvmStatic
    fun isNotEmptyText(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
