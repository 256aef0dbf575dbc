package com.app.flight.main.home

import androidx.recyclerview.widget.RecyclerView
import com.app.flight.main.home.tool.FlightHomeLayoutManager
import com.app.flight.multitype.DataWrapper

/**
 * Items of the flight home list: the search card first, the recommendation cards after it.
 */
class FlightHomeDataWrapper(
    binders: FlightHomeBinders,
    recyclerView: RecyclerView
) : DataWrapper(recyclerView, binders) {

    init {
        recyclerView.layoutManager = FlightHomeLayoutManager(2, 1)
    }

    /**
     * Puts the search card in the list; later calls leave the list as it is.
     */
    fun start() {
        if (items.none { it is FlightHomeSearchItem }) {
            items.add(0, FlightHomeSearchItem())
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Position of the first card below the search card, where the special tickets begin; 0 when
     * there is none.
     */
    fun getSpecialTicketPosition(): Int {
        val index = items.indexOfFirst { it !is FlightHomeSearchItem }
        return if (index == -1) 0 else index
    }
}
