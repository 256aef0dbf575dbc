package com.app.common.order.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.utils.AppViewUtil
import com.app.common.order.dialog.model.RuleGuarantee

/**
 * A rule of the order's rule dialog shown as a paragraph: its title in bold, then its text.
 */
class DialogContentItemView(context: Context) : LinearLayout(context) {

    private val tvTitle = TextView(context).apply {
        textSize = 14f
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(Color.parseColor("#333333"))
    }
    private val tvContent = TextView(context).apply {
        textSize = 13f
        setTextColor(Color.parseColor("#666666"))
    }

    init {
        orientation = VERTICAL
        setPadding(0, AppViewUtil.dp2px(6), 0, AppViewUtil.dp2px(6))
        addView(tvTitle)
        addView(tvContent)
    }

    fun setData(model: RuleGuarantee?) {
        tvTitle.text = model?.title ?: ""
        tvTitle.visibility = if (model?.title.isNullOrEmpty()) GONE else VISIBLE
        tvContent.text = model?.content ?: ""
        tvContent.visibility = if (model?.content.isNullOrEmpty()) GONE else VISIBLE
    }
}
