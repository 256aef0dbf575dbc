/*
 * Supplies tab views from a list of TabItem: createViewHolder inflates a new TabItemHolder on each
 * call, and bindViewHolder fills a holder with the item at a position unless the optional filter
 * takes it over. The list and the filter can be replaced at any time, and only later binds see the
 * change.
 */
package com.app.common.home.widget.azure.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * descrition : tab 适配器
 */
class TabAdapter(
        dataList: List<TabItem>? = null//界面数据
) : BaseTabAdapter<TabBaseHolder>() {
    /**
     * When this returns true for a holder and item, the default binding is skipped and the holder
     * is left as the filter set it.
     */
    private var itemFilter: ((TabItemHolder, TabItem) -> Boolean)? = null//item 跳过绑定 filter
    var dataList: List<TabItem>? = dataList

    override fun getItemCount(): Int {
        AppMethodBeat.i(71327)
        val size = dataList?.size ?: 0
        AppMethodBeat.o(71327)
        return size
    }

    override fun bindViewHolder(holder: TabBaseHolder, position: Int, bold: Boolean) {
        AppMethodBeat.i(71319)
        // Holders of another type, and positions at or past the size, are ignored: with two items,
        // position 2 binds nothing.
        if (holder is TabItemHolder && position < (dataList?.size ?: 0)) {
            if (itemFilter?.invoke(holder, dataList!![position]) == true) {
                AppMethodBeat.o(71319)
                return
            }
            holder.bindData(dataList!![position], bold)
        }
        AppMethodBeat.o(71319)
    }

    override fun createViewHolder(parent: ViewGroup): TabBaseHolder {
        AppMethodBeat.i(71291)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tab_home_zt_azure, parent, false)
        val holder = TabItemHolder(view)
        AppMethodBeat.o(71291)
        return holder
    }

    fun setItemFilter(filter: ((TabItemHolder, TabItem) -> Boolean)?) {
        itemFilter = filter
    }

    fun replaceDataList(list: List<TabItem>?) {
        dataList = list
    }

}
