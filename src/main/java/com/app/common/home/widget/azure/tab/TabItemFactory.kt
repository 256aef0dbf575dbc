/*
 * Wraps each string, in order, as a TabItem carrying only a name, so every tag stays null.
 */
package com.app.common.home.widget.azure.tab

import com.tencent.matrix.trace.core.AppMethodBeat

object TabItemFactory {
    fun toTabItems(list: List<String>): List<TabItem> {
        AppMethodBeat.i(53453)
        val list1 = ArrayList<TabItem>(list.size)
        list.forEach {
            list1.add(TabItem(it))
        }
        AppMethodBeat.o(53453)
        return list1
    }
}
