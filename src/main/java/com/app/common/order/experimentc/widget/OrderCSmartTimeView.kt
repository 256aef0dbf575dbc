/*
 * Decides which of two child layouts renders a SmartTripTicket, keeps exactly one of them visible,
 * and passes the model only to that one.
 */
package com.app.common.order.experimentc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.app.common.order.experimentc.model.SmartTripTicket
import com.app.main.R
import kotlinx.android.synthetic.main.item_orderc_include_smarttime.view.*

class OrderCSmartTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_orderc_include_smarttime, this)
    }

    // When changeState is true, layoutTravelTime01 is always used; otherwise basicType 1007 or
    // 1008 selects layoutTravelTime02, and anything else, including a null order or basicType,
    // falls back to 01. The unused layout is made gone, so it takes no space.
    fun setData(model: SmartTripTicket, changeState: Boolean = false) {
        if (changeState) {
            layoutTravelTime02.isVisible = false
            layoutTravelTime01.isVisible = true
            layoutTravelTime01.setData(model)
        } else {
            val basicType = model._bizOrder?.ticketBasicInfo?.basicType
            if (basicType == 1007 || basicType == 1008) {
                layoutTravelTime01.isVisible = false
                layoutTravelTime02.isVisible = true
                layoutTravelTime02.setData(model)
            } else {
                layoutTravelTime02.isVisible = false
                layoutTravelTime01.isVisible = true
                layoutTravelTime01.setData(model)
            }
        }

    }
}
