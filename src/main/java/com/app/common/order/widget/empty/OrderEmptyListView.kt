package com.app.common.order.widget.empty

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.utils.AppViewUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.model.TagStyle
import com.app.common.order.widget.OrderEmptyViewV2

/**
 * A recommendation block of the empty order page: a title that opens the business's page, then
 * one line per recommended item with its rights tag and price. It hides itself when it has no
 * line.
 */
class OrderEmptyListView(context: Context) : LinearLayout(context) {

    /** One recommended item; tapping its line opens jumpUrl. */
    class Line(val text: String, val price: String?, val tagStyle: TagStyle?, val jumpUrl: String?)

    private val titleView = TextView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val padding = AppViewUtil.dp2px(12)
        setPadding(padding, padding, padding, padding)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        titleView.setTextColor(Color.parseColor("#333333"))
        addView(titleView)
    }

    fun setData(title: String?, jumpUrl: String?, lines: List<Line>) {
        visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        titleView.setOnClickListener { URIUtil.openURI(context, jumpUrl) }
        // Lines of an earlier state are dropped, keeping the title.
        removeViews(1, childCount - 1)
        for (line in lines) {
            addView(createLine(line))
        }
    }

    private fun createLine(line: Line): View {
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(0, AppViewUtil.dp2px(8), 0, 0)
        val text = TextView(context)
        text.text = line.text
        text.setTextColor(Color.parseColor("#333333"))
        row.addView(text, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        if (!line.tagStyle?.tag.isNullOrEmpty()) {
            val tag = ZTTextView(context)
            tag.text = line.tagStyle?.tag
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            OrderEmptyViewV2.applyTagStyle(tag, line.tagStyle?.level)
            row.addView(tag)
        }
        if (!line.price.isNullOrEmpty()) {
            val price = TextView(context)
            price.text = "¥" + line.price
            price.setTextColor(Color.parseColor("#FF5959"))
            price.setPadding(AppViewUtil.dp2px(8), 0, 0, 0)
            row.addView(price)
        }
        row.setOnClickListener { URIUtil.openURI(context, line.jumpUrl) }
        return row
    }
}
