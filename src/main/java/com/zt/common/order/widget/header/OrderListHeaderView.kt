/*
 * Inflates the order list header layout into this frame and shows a HeadLineEntity's title, with a
 * null entity setting the title text to null.
 */
package com.zt.common.order.widget.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zt.base.widget.ZTTextView
import com.zt.common.R
import com.zt.common.order.itembinder.HeadLineEntity

class OrderListHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0) : FrameLayout(context, attrs,
        defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_order_list_header, this)
    }

    fun setData(desc: HeadLineEntity?) {
        findViewById<ZTTextView>(R.id.tv_title).text = desc?.title
    }
}
