package com.app.flight.global.uc.filter.binder

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.base.utils.AppViewUtil
import com.app.flight.global.uc.dialog2.ViewActionListener
import com.app.flight.global.uc.menu.TabMenu.MenuEntry
import me.drakeet.multitype.ItemViewBinder

/**
 * A filter entry of the dialog's list: its label, description and a check box; tapping the row
 * toggles the entry and tells the listener.
 */
class ItemBinder(private val listener: ViewActionListener) : ItemViewBinder<MenuEntry, ItemBinder.Holder>() {

    class Holder(itemView: LinearLayout, val label: TextView, val desc: TextView, val check: CheckBox) :
        RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val context = parent.context
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppViewUtil.dp2px(44))
        row.setPadding(AppViewUtil.dp2px(12), 0, AppViewUtil.dp2px(12), 0)
        val label = TextView(context)
        label.setTextColor(Color.parseColor("#333333"))
        row.addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val desc = TextView(context)
        desc.setTextColor(Color.parseColor("#999999"))
        row.addView(desc)
        val check = CheckBox(context)
        // The row handles the tap, so the box only shows the state.
        check.isClickable = false
        row.addView(check)
        return Holder(row, label, desc, check)
    }

    override fun onBindViewHolder(holder: Holder, item: MenuEntry) {
        item.rank = getPosition(holder)
        holder.label.text = item.label ?: item.tip
        holder.desc.text = item.description
        holder.check.isChecked = item.isSelected
        holder.itemView.isEnabled = item.isAvailable
        holder.itemView.setOnClickListener { view ->
            // A selected default entry stays on: it is left by picking another entry.
            if (item.isChecked && item.isSelected) {
                return@setOnClickListener
            }
            listener.onEntryToggled(view, item, !item.isSelected)
        }
    }
}
