/*
 * Scans a MultiType TypePool in index order and returns the first registered binder whose class is
 * the given class or a subclass of it. Returns null if none match.
 */
package com.app.common.order.share.itembinder

import com.tencent.matrix.trace.core.AppMethodBeat
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.TypePool

/**
 * @desc TypePoolExtensions
 */
fun <T : ItemViewBinder<*, *>> TypePool.findBinder(clazz: Class<T>): T? {

    AppMethodBeat.i(54727)
    // An exception while reading any index ends the whole search with null rather than skipping
    // that index.
    for (i in 0 until size()) {
        try {
            val itemViewBinder = getItemViewBinder(i)
            if (clazz.isAssignableFrom(itemViewBinder.javaClass)) {
                AppMethodBeat.o(54727)
                // This cast is unchecked; the isAssignableFrom test above is what makes it hold.
                return itemViewBinder as T?
            }
        } catch (e: Exception) {
            AppMethodBeat.o(54727)
            return null
        }

    }
    AppMethodBeat.o(54727)
    return null
}
