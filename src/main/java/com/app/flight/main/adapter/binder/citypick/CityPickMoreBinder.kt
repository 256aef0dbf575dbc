package com.app.flight.main.adapter.binder.citypick

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.flight.citypick.contract.CityPickContract
import com.app.flight.main.adapter.binder.citypick.model.CityPickMore
import me.drakeet.multitype.ItemViewBinder

/** The "more" cell of a section; tapping it asks the page to put the section's hidden cities in its place. */
class CityPickMoreBinder(private val view: CityPickContract.View) :
    ItemViewBinder<CityPickMore, CityPickCellHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CityPickCellHolder {
        return CityPickCellHolder.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: CityPickCellHolder, item: CityPickMore) {
        holder.bind("更多", false)
        holder.itemView.setOnClickListener {
            val position = getPosition(holder)
            if (position != RecyclerView.NO_POSITION) view.showMoreCities(position, item)
        }
    }
}
