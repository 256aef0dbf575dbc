package com.app.common.order.widget.ploy

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.app.common.order.model.ScenicSpotMktInfo

/**
 * A card built in code: a title line and a content line.
 */
class OrderPloySpotViewV2(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context)
    private val contentView = TextView(context)

    init {
        orientation = VERTICAL
        titleView.textSize = 15f
        contentView.textSize = 12f
        addView(titleView)
        addView(contentView)
    }

    fun setData(model: ScenicSpotMktInfo) {
        titleView.text = model.title
        contentView.text = model.content
    }
}
