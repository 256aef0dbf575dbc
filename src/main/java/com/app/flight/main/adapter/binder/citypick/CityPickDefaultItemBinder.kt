/*
 * Binds a place to the shared city cell. A full bind sets the cell's title and picked state and
 * attaches a new tap handler. A payload bind that carries a picked state only restyles the cell.
 */
package com.app.flight.main.adapter.binder.citypick

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.base.model.FlightAirportModel
import com.app.flight.citypick.contract.CityPickContract
import me.drakeet.multitype.ItemViewBinder

/** A city or airport cell; tapping it hands the place and its position to the page. */
class CityPickDefaultItemBinder(private val view: CityPickContract.View) :
    ItemViewBinder<FlightAirportModel, CityPickCellHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CityPickCellHolder {
        return CityPickCellHolder.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: CityPickCellHolder, item: FlightAirportModel) {
        holder.bind(item.uTitle, item.isSelected)
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens rather than at bind time, because items
            // above may have moved since. NO_POSITION means the holder is not laid out, so the tap
            // is dropped.
            val position = getPosition(holder)
            if (position != RecyclerView.NO_POSITION) view.onAirportClick(position, item)
        }
    }

    override fun onBindViewHolder(holder: CityPickCellHolder, item: FlightAirportModel, payloads: List<Any>) {
        val selected = CityPickCellHolder.selectedOf(payloads)
        // A payload selectedOf cannot read, including an empty list, falls back to the full bind.
        if (selected == null) onBindViewHolder(holder, item) else holder.setSelected(selected)
    }
}
