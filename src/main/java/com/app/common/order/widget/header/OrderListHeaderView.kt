/*
 * Shows one headline row: the layout is inflated once, and setData writes the entity's title into
 * tvTitle.
 */
package com.app.common.order.widget.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.app.base.widget.ZTTextView
import com.app.common.order.itembinder.HeadLineEntity
import com.app.main.R

class OrderListHeaderView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.item_order_center_linear_head_line, this)
    }

    /**
     * A null entity sets the text to null, which clears the earlier title.
     */
    fun setData(desc: HeadLineEntity?) {
        findViewById<ZTTextView>(R.id.tvTitle).text = desc?.title
    }

}
