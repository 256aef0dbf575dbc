/*
 * Looks up a registered binder by type. It walks the pool's binders in index order and returns the
 * first whose class is clazz or a subclass of it, or null when none matches or the pool is empty.
 */
package com.app.common.order.itembinder

import com.tencent.matrix.trace.core.AppMethodBeat
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.TypePool

/**
 * ItemViewBinder查找方法
 */
fun <T : ItemViewBinder<*, *>> TypePool.findItemBinder(clazz: Class<T>): T? {
    AppMethodBeat.i(135263)
    for (i in 0 until size()) {
        try {
            val itemViewBinder = getItemViewBinder(i)
            if (clazz.isAssignableFrom(itemViewBinder.javaClass)) {
                AppMethodBeat.o(135263)
                return itemViewBinder as? T
            }
        } catch (e: Exception) {
            AppMethodBeat.o(135263)
            return null
        }
    }
    AppMethodBeat.o(135263)
    return null
}
