/*
 * Returns the index of the first home module whose tag equals the given tag, or -1 when the list
 * is null or nothing matches.
 */
package com.app.common.home.module

import com.app.common.home.data.HomeModule
import com.tencent.matrix.trace.core.AppMethodBeat

object ModuleLookup {

    fun indexOfTag(list: List<HomeModule?>?, tag: String?): Int {
        AppMethodBeat.i(101437)
        if (list == null) {
            AppMethodBeat.o(101437)
            return -1
        }
        val size = list.size
        for (i in 0 until size) {
            // A null entry has a null tag, so a null tag matches it.
            if (tag == list[i]?.tag) {
                AppMethodBeat.o(101437)
                return i
            }
        }
        AppMethodBeat.o(101437)
        return -1
    }
}
