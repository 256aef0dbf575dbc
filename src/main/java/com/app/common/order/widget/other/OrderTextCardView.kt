package com.app.common.order.widget.other

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A card built in code: a title line and a content line. The order cards that show no more than
 * that extend it.
 */
open class OrderTextCardView(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context)
    private val contentView = TextView(context)

    init {
        orientation = VERTICAL
        titleView.textSize = 15f
        contentView.textSize = 12f
        addView(titleView)
        addView(contentView)
    }

    protected fun show(title: String?, content: String?) {
        titleView.text = title
        contentView.text = content
    }
}
