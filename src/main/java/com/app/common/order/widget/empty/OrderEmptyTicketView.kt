package com.app.common.order.widget.empty

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.app.base.utils.AppViewUtil
import com.app.common.order.model.ScenicSpotMktInfo
import com.app.common.order.widget.other.OrderTextCardView

/**
 * The scenic spot card of the empty order page: its title and content, then one line per ticket
 * package.
 */
class OrderEmptyTicketView(context: Context) : OrderTextCardView(context) {

    init {
        setBackgroundColor(Color.WHITE)
        val padding = AppViewUtil.dp2px(12)
        setPadding(padding, padding, padding, padding)
    }

    fun setData(info: ScenicSpotMktInfo?) {
        show(info?.title, info?.content)
        // Package lines of an earlier state are dropped, keeping the title and content.
        removeViews(2, childCount - 2)
        info?.packageInfo.orEmpty().forEach { item ->
            val line = TextView(context)
            line.text = listOfNotNull(item.title, item.content).joinToString("  ")
            line.setTextColor(Color.parseColor("#333333"))
            line.setPadding(0, AppViewUtil.dp2px(8), 0, 0)
            addView(line)
        }
    }
}
