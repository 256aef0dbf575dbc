/*
 * Rebuilds the destination block by hand on every bind. The old rows are removed, and then each
 * tab becomes a wrapping flexbox line filled with inflated city cells. A tap on a cell hands the
 * destination to the page together with the whole block's adapter position, not the cell's place
 * within its line. With no payload override, any change to the block redraws it entirely.
 */
package com.app.flight.main.adapter.binder.citypick

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.flight.citypick.contract.CityPickContract
import com.app.flight.main.model.FlightFuzzyStationResponse
import com.app.main.R
import com.google.android.flexbox.FlexboxLayout
import me.drakeet.multitype.ItemViewBinder

/**
 * The destination block: one wrapped line of destinations per tab, each drawn as picked or not; tapping one hands
 * the destination and the block's position to the page.
 */
class CityPickFuzzyBinder(private val view: CityPickContract.View) :
    ItemViewBinder<FlightFuzzyStationResponse, CityPickFuzzyBinder.FuzzyHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FuzzyHolder {
        return FuzzyHolder(inflater.inflate(R.layout.flight_item_city_pick_fuzzy, parent, false))
    }

    override fun onBindViewHolder(holder: FuzzyHolder, item: FlightFuzzyStationResponse) {
        val container = holder.container
        // Clearing first keeps a recycled holder from showing the cells of a block it bound
        // earlier.
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        // A null result list leaves the block empty, and a tab with a null destination list still
        // adds an empty line.
        item.resultList?.forEach { tab ->
            val line = FlexboxLayout(container.context)
            // Wrapping lets a tab with more cells than fit across continue onto further rows.
            line.flexWrap = com.google.android.flexbox.FlexWrap.WRAP
            tab.multiDestinationInfoList?.forEach { info ->
                val cell: View = inflater.inflate(R.layout.flight_item_city_pick_cell, line, false)
                val name: TextView = cell.findViewById(R.id.tv_city_pick_name)
                // A null or empty title falls back to uTitle.
                name.text = if (info.title.isNullOrEmpty()) info.uTitle else info.title
                name.isSelected = info.isSelected
                cell.isSelected = info.isSelected
                cell.setOnClickListener {
                    // The position is read at tap time, and a tap on a holder without a position
                    // is ignored.
                    val position = getPosition(holder)
                    if (position != RecyclerView.NO_POSITION) view.onDestinationClick(position, info)
                }
                line.addView(cell)
            }
            container.addView(line)
        }
    }

    class FuzzyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(R.id.ll_city_pick_destinations)
    }
}
