/*
 * Binds a section title and, when it has one, a tappable action. The page receives the action's
 * text itself, so the text is how actions are told apart.
 */
package com.app.flight.main.adapter.binder.citypick

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.flight.citypick.contract.CityPickContract
import com.app.flight.main.adapter.binder.citypick.model.CityPickTitle
import com.app.main.R
import me.drakeet.multitype.ItemViewBinder

/** A section title; its action text (e.g. clearing the history) is handed to the page when tapped. */
class CityPickTitleBinder(private val view: CityPickContract.View) :
    ItemViewBinder<CityPickTitle, CityPickTitleBinder.TitleHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleHolder {
        return TitleHolder(inflater.inflate(R.layout.flight_item_city_pick_title, parent, false))
    }

    override fun onBindViewHolder(holder: TitleHolder, item: CityPickTitle) {
        holder.title.text = item.title
        // Both branches set the visibility and the listener, because a recycled holder may still
        // carry the other state from an earlier title.
        if (item.action.isEmpty()) {
            holder.action.visibility = View.GONE
            // Clearing the listener keeps a hidden action from firing the handler of the title
            // bound before.
            holder.action.setOnClickListener(null)
        } else {
            holder.action.visibility = View.VISIBLE
            holder.action.text = item.action
            // The lambda captures this item's action, so a later rebind replaces it with the new
            // title's action.
            holder.action.setOnClickListener { view.handleAction(item.action) }
        }
    }

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_city_pick_title)
        val action: TextView = itemView.findViewById(R.id.tv_city_pick_action)
    }
}
