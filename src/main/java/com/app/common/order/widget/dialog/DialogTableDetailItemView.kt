package com.app.common.order.widget.dialog

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.utils.AppViewUtil
import com.app.common.order.dialog.model.Sublist

/**
 * One table row of a rule: the label on the left, the value on the right.
 */
class DialogTableDetailItemView(context: Context) : LinearLayout(context) {

    private val tvTitle = TextView(context).apply {
        textSize = 13f
        setTextColor(Color.parseColor("#666666"))
    }
    private val tvContent = TextView(context).apply {
        textSize = 13f
        setTextColor(Color.parseColor("#333333"))
    }

    init {
        orientation = HORIZONTAL
        val padding = AppViewUtil.dp2px(8)
        setPadding(padding, padding, padding, padding)
        addView(tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tvContent, LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f))
    }

    fun setData(model: Sublist?) {
        tvTitle.text = model?.title ?: ""
        tvContent.text = model?.content ?: ""
    }
}
