/*
 * Connects a RecyclerView to a MultiTypeAdapter built on the pool's type pool and backed by the
 * mutable items list, and gives it the pool's shared view pool. Callers change items directly,
 * then call refresh to redraw every row.
 */
package com.app.flight.multitype

import androidx.recyclerview.widget.RecyclerView

import com.app.base.utils.SYLog

import me.drakeet.multitype.MultiTypeAdapter

open class DataWrapper(
        recyclerView: RecyclerView,
        pool: AdapterPool
) {
    val items = arrayListOf<Any>()
    val adapter = MultiTypeAdapter(emptyList(), pool.typePool).apply <MultiTypeAdapter>{
        // The wrapper's own list: a bare `items` here would be the adapter's getItems().
        setItems(this@DataWrapper.items)
    }

    init{
        recyclerView.setAdapter(adapter)
        recyclerView.setRecycledViewPool(pool.viewPool)
        SYLog.error("DataWrapper base init")
    }

    fun refresh(){
        adapter.notifyDataSetChanged()
    }

}
