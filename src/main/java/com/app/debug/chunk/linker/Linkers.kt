package com.app.debug.chunk.linker

import me.drakeet.multitype.Linker

/**
 * Linker used when a class has a single binder: every item goes to the first one.
 */
object Linkers {
    @JvmField
    val DefaultLinker: Linker<Any> = com.app.debug.logging.DefaultLinker
}
