/*
 * Inflates the smart transfer layout into this frame at construction and binds no data to it.
 */
package com.app.common.order.experimentc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.app.main.R

class OrderCSmartTransferView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_orderc_include_smart_transfer, this)
    }

    fun setData() {
    }
}
