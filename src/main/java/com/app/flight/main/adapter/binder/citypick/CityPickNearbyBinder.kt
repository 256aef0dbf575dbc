/*
 * Shows a nearby city in the shared cell, with the located city's name prefixed. A payload bind
 * only restyles the picked state. A tap builds a place from the city's name and code, with empty
 * strings and zeros elsewhere, so that the page's airport handler can take it.
 */
package com.app.flight.main.adapter.binder.citypick

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.base.model.FlightAirportModel
import com.app.flight.citypick.contract.CityPickContract
import com.app.flight.main.model.FlightNearbyCity
import me.drakeet.multitype.ItemViewBinder

/**
 * A located or nearby city cell (the located one marked "当前"); tapping it hands the page the city as a place
 * without an airport.
 */
class CityPickNearbyBinder(private val view: CityPickContract.View) :
    ItemViewBinder<FlightNearbyCity, CityPickCellHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CityPickCellHolder {
        return CityPickCellHolder.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: CityPickCellHolder, item: FlightNearbyCity) {
        // The prefix is part of the text itself, so only a full bind redraws it.
        holder.bind(if (item.isCurrentCity) "当前 " + item.uTitle else item.uTitle, item.isSelected)
        holder.itemView.setOnClickListener {
            val position = getPosition(holder)
            if (position != RecyclerView.NO_POSITION) {
                // The fifth argument is 0 for an international city and 1 otherwise.
                val place = FlightAirportModel(item.cityName, item.cityCode, "", "",
                    if (item.isInternational) 0 else 1, 0, 0, "")
                view.onAirportClick(position, place)
            }
        }
    }

    override fun onBindViewHolder(holder: CityPickCellHolder, item: FlightNearbyCity, payloads: List<Any>) {
        val selected = CityPickCellHolder.selectedOf(payloads)
        // A payload that carries no picked state falls back to a full bind.
        if (selected == null) onBindViewHolder(holder, item) else holder.setSelected(selected)
    }
}
