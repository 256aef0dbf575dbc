package com.app.flight.global.uc.filter.binder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.base.uc.RangeSeekBar
import com.app.base.utils.AppViewUtil
import com.app.flight.global.uc.dialog2.ViewActionListener
import com.app.flight.global.uc.menu.TabMenu.HourRangeEntry
import me.drakeet.multitype.ItemViewBinder

/**
 * An hour range entry of the dialog's list: its label, the range as text and a two-thumb bar over
 * 0 to 24 hours; letting a thumb go tells the listener the new hours.
 */
class TimeRangeBinder(private val listener: ViewActionListener) : ItemViewBinder<HourRangeEntry, TimeRangeBinder.Holder>() {

    class Holder(itemView: LinearLayout, val label: TextView, val bar: RangeSeekBar<Int>) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val context = parent.context
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.setPadding(AppViewUtil.dp2px(12), AppViewUtil.dp2px(8), AppViewUtil.dp2px(12), AppViewUtil.dp2px(8))
        val label = TextView(context)
        label.setTextColor(Color.parseColor("#333333"))
        row.addView(label)
        val bar = RangeSeekBar(HourRangeEntry.MIN_START_HOUR, HourRangeEntry.DEFAULT_END_HOUR, context, 1)
        row.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return Holder(row, label, bar)
    }

    override fun onBindViewHolder(holder: Holder, item: HourRangeEntry) {
        item.rank = getPosition(holder)
        val span = (HourRangeEntry.DEFAULT_END_HOUR - HourRangeEntry.MIN_START_HOUR).toDouble()
        holder.label.text = "${item.label ?: item.tip ?: ""} ${item.startHour}:00-${item.endHour}:00"
        holder.bar.setNormalizedValue(item.startHour / span, item.endHour / span)
        holder.bar.setOnRangeSeekBarChangeListener { _, start, end ->
            listener.onRangeChanged(holder.itemView, item, start, end)
            holder.label.text = "${item.label ?: item.tip ?: ""} ${item.startHour}:00-${item.endHour}:00"
        }
    }
}
