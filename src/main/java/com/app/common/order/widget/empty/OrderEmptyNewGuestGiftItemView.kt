package com.app.common.order.widget.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.app.main.R

/**
 * The cash-back gift a new guest has already received, as one card.
 */
class OrderEmptyNewGuestGiftItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.item_order_center_linear_empty_newguest_itemgift, this)
    }

    fun setData(cashBackContent: String?): View? {
        findViewById<TextView>(R.id.txtContent).text = cashBackContent
        return this
    }
}
