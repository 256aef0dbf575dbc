package com.app.flight.main.adapter.binder.citypick

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.main.R

/** One cell of the city grid: a name, drawn as picked or not. */
class CityPickCellHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val name: TextView = itemView.findViewById(R.id.tv_city_pick_name)

    fun bind(text: String, selected: Boolean) {
        name.text = text
        setSelected(selected)
    }

    fun setSelected(selected: Boolean) {
        name.isSelected = selected
        itemView.isSelected = selected
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CityPickCellHolder =
            CityPickCellHolder(inflater.inflate(R.layout.flight_item_city_pick_cell, parent, false))

        /** The picked state a payload of the page carries: a Boolean, or a (uId, selected) pair; null for others. */
        fun selectedOf(payloads: List<Any>): Boolean? = when (val last = payloads.lastOrNull()) {
            is Boolean -> last
            is Pair<*, *> -> last.second as? Boolean
            else -> null
        }
    }
}
