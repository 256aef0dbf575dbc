package com.app.common.order.widget.ploy

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.app.common.order.OrderCBinderAdapter
import com.app.common.order.model.TravelPackage

/**
 * A card built in code: a title line and a content line.
 */
class OrderPloyContainerViewV2(context: Context, orderPool: OrderCBinderAdapter) : LinearLayout(context) {

    private val titleView = TextView(context)
    private val contentView = TextView(context)

    init {
        orientation = VERTICAL
        titleView.textSize = 15f
        contentView.textSize = 12f
        addView(titleView)
        addView(contentView)
    }

    fun setData(model: TravelPackage) {
        titleView.text = model.title
        contentView.text = model.content
    }
}
