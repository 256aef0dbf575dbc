/*
 * Binds search-history entries to rows that show the origin, the destination and a short date.
 * Each row also keeps the full date in the date view's tag. Each holder gets its click handler
 * once, when it is created. On a click, the holder's current position is resolved and the matching
 * entry is passed to the listener, if one has been set.
 */
package com.zt.common.home.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zt.base.utils.PubFun
import com.zt.common.R
import com.zt.common.home.data.SmartSearchHistoryModel

/**
 * describe： 智慧游搜索历史
 */
class SmartHistoryAdapter(private val data:List<SmartSearchHistoryModel>):RecyclerView.Adapter<SmartHistoryAdapter.HistoryHolder>(){
    /**
     * Optional; clicks are ignored while no listener has been registered.
     */
    private var itemClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder {
        val convertView = LayoutInflater.from(parent.context).inflate(R.layout.item_search_history, parent, false)
        val holder = HistoryHolder(convertView)
        // The handler is attached once per created holder and reused when the holder is rebound,
        // which is why the position is looked up at click time instead of being captured here.
        convertView.setOnClickListener { v -> handleItemClick(this@SmartHistoryAdapter, holder, v) }
        return holder
    }

    override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        // Reports zero rows when the list is empty, so nothing is bound.
        return if (!PubFun.isEmpty(data)) data.size else 0
    }

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.itemClickListener = listener
    }

    class HistoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val fromStationView: TextView = itemView.findViewById(R.id.history_from_station_tv)
        private val toStationView: TextView = itemView.findViewById(R.id.history_to_station_tv)
        private val dateView: TextView = itemView.findViewById(R.id.history_date_tv)

        fun bind(model: SmartSearchHistoryModel) {
            fromStationView.text = model.fromStation
            toStationView.text = ""+model.toStation
            dateView.text = model.simpleDate
            // The tag keeps the full date behind the shortened text, for code that reads it from
            // the view later.
            dateView.tag = model.fullDate
        }

    }

    interface ItemClickListener {
        fun onItemClick(position: Int, model: SmartSearchHistoryModel)
    }

    private fun handleItemClick(adapter: SmartHistoryAdapter, holder: HistoryHolder, v: View?) {
        // layoutPosition gives the row's position as currently laid out, so a recycled holder
        // reports its current entry and not the one it was created for.
        adapter.itemClickListener?.onItemClick(holder.layoutPosition, adapter.data[holder.layoutPosition])
    }
}
