package com.app.flight.multitype

import me.drakeet.multitype.Linker

/**
 * Always picks the first binder registered for a type.
 */
class DefaultLinker<T : Any> : Linker<T> {
    /**
     * Returning 0 for every item means only the first binder registered for the class is ever
     * used.
     */
    override fun index(position: Int, item: T) = 0
}
