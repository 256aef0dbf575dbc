package com.app.common.order.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.utils.AppViewUtil
import com.app.common.order.dialog.model.RuleGuarantee

/**
 * A rule of the order's rule dialog shown as a table: its title, then one row for each entry of its
 * sublist.
 */
class DialogTableItemView(context: Context) : LinearLayout(context) {

    private val tvTitle = TextView(context).apply {
        textSize = 14f
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(Color.parseColor("#333333"))
    }
    private val rows = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        setPadding(0, AppViewUtil.dp2px(6), 0, AppViewUtil.dp2px(6))
        addView(tvTitle)
        addView(rows)
    }

    fun setData(model: RuleGuarantee?) {
        tvTitle.text = model?.title ?: ""
        tvTitle.visibility = if (model?.title.isNullOrEmpty()) GONE else VISIBLE
        rows.removeAllViews()
        model?.sublist?.forEach { row ->
            rows.addView(DialogTableDetailItemView(context).apply { setData(row) })
        }
    }
}
