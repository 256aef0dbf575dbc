package com.app.debug.chunk.linker

import me.drakeet.multitype.Linker

/**
 * Linkers of the debug chunk lists.
 */
object ChunkLinkers {
    @JvmField
    val DefaultLinker: Linker<Any> = Linkers.DefaultLinker
}
