/*
 * Keeps the flight travel home list as search, card and footer groups and flattens them into the
 * inherited items list that the adapter displays. Creating it sets the layout manager and attaches
 * the pool's item decoration. New items go into the search group at a slot set by their class's
 * place in itemTypes. After each change the flat list is rebuilt and the adapter is refreshed.
 */
package com.app.flight.main.travel.home

import androidx.recyclerview.widget.RecyclerView

import com.app.base.utils.SYLog
import com.app.flight.main.home.FlightHomeCRNItem
import com.app.flight.main.home.FlightHomeSearchItem
import com.app.flight.main.home.tool.FlightHomeLayoutManager
import com.app.flight.multitype.DataWrapper

import java.lang.reflect.Type

/**
 * 机票旅游首页列表数据
 */
class FlightTravelHomeDataWrapper(
        private val homePool: FlightTravelHomePool,
        val recyclerView: RecyclerView
) : DataWrapper(recyclerView, homePool) {
    private val searchItems = arrayListOf<Any>()
    private val cardItems = arrayListOf<Any>()
    private val footerItems = arrayListOf<Any>()

    init {
        recyclerView.layoutManager = FlightHomeLayoutManager(2, 1)
        recyclerView.addItemDecoration(homePool.itemDecoration)
        SYLog.error("DataWrapper home init")
    }

    /**
     * Sets the display order: a class listed earlier sorts before later ones, and classes not
     * listed go to the end.
     */
    private val itemTypes = arrayListOf<Type>(
            FlightHomeSearchItem::class.java,
            FlightHomeCRNItem::class.java
    )

    /**
     * Search items come first, so an index in searchItems is also that item's index in items.
     */
    private fun rebuildList() {
        items.clear()
        items.addAll(searchItems)
        items.addAll(cardItems)
        items.addAll(footerItems)
    }

    /**
     * Matches by exact runtime class and removes only the first match; removeIdx stays 0 when
     * nothing matches.
     */
    private fun removeItem(item: Any) {
        var removeIdx = 0
        for ((index, any) in searchItems.withIndex()) {
            if (any.javaClass == item.javaClass) {
                searchItems.removeAt(index)
                removeIdx = index
                break
            }
        }
        rebuildList()
        adapter.notifyItemRemoved(removeIdx)
    }

    /**
     * Does not rebuild items or notify the adapter, so the removed entry stays in items until the
     * next rebuild.
     */
    private fun removeItemSilently(item: Any) {
        for ((index, any) in searchItems.withIndex()) {
            if (any.javaClass == item.javaClass) {
                searchItems.removeAt(index)
                break
            }
        }
    }

    /**
     * 按 itemTypes 的顺序找到插入位置，未知类型放在末尾
     */
    private fun findInsertIndex(item: Any): Int {
        // Example: adding a search item to [CRN] gives addIndex 0 and curIndex 1, and since 1 > 0
        // it goes to index 0. Adding a CRN item to [search] never finds a larger curIndex, so it
        // ends at size 1. An empty list gives 0.
        var insertIdx = searchItems.size
        for ((index, any) in searchItems.withIndex()) {
            val curIndex = itemTypes.indexOf(any.javaClass)
            val addIndex = itemTypes.indexOf(item.javaClass)
            if (addIndex == -1) {
                insertIdx = searchItems.size
                break
            }
            if (curIndex > addIndex) {
                insertIdx = index
                break
            }
        }
        return insertIdx
    }

    fun addSearchItem() {
        val item = FlightHomeSearchItem()
        searchItems.add(findInsertIndex(item), item)
        rebuildList()
        adapter.notifyDataSetChanged()
    }

    fun addCRNItem() {
        val item = FlightHomeCRNItem()
        searchItems.add(findInsertIndex(item), item)
        rebuildList()
        adapter.notifyDataSetChanged()
    }

    /**
     * Searches the flattened items rather than searchItems, and returns 0 when no CRN item is
     * present.
     */
    fun indexOfCRNItem(): Int {
        items.forEachIndexed { index, any ->
            if (any.javaClass == FlightHomeCRNItem::class.java) {
                return index
            }
        }
        return 0
    }
}
