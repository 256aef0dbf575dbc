package com.app.flight.main.home.binder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Holder of a header or footer row of the flight home list: the row takes the whole width of the
 * staggered grid, and keeps the item it shows.
 */
open class FlightHomeHeaderFooterBaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var data: T? = null
        private set

    open fun bind(data: T) {
        this.data = data
        val params = itemView.layoutParams
        if (params is StaggeredGridLayoutManager.LayoutParams) {
            params.isFullSpan = true
        }
    }
}
