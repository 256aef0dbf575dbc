/*
 * Lays out one horizontal row in code: a grey title, the content with weight 1 taking the
 * remaining width, and a link at the right end that starts hidden. setData fills the title and
 * content from a MainInfo, and a null gives empty text. showRightDetail is a separate call that
 * shows the link, colours it and attaches its click handler.
 */
package com.app.pay.ui.widget.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.utils.AppViewUtil
import com.app.pay.model.PayOrderSummary

/**
 * 支付中心订单信息的一行：名称、内容，首行可带“明细”入口
 */
class PayOrderItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvTitle = TextView(context)
    private val tvContent = TextView(context)
    private val tvDetail = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val p15 = AppViewUtil.dp2px(15)
        setPadding(p15, AppViewUtil.dp2px(5), p15, AppViewUtil.dp2px(5))
        tvTitle.setTextColor(Color.parseColor("#666666"))
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tvContent.setTextColor(Color.parseColor("#333333"))
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tvContent.setPadding(AppViewUtil.dp2px(10), 0, 0, 0)
        tvDetail.text = "明细"
        tvDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        tvDetail.visibility = View.GONE
        addView(tvTitle)
        addView(tvContent, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tvDetail)
    }

    fun setData(mainInfo: PayOrderSummary.MainInfo?) {
        tvTitle.text = mainInfo?.title
        tvContent.text = mainInfo?.content
    }

    /** 显示“明细”入口；颜色无法解析时用默认蓝色 */
    fun showRightDetail(color: String?, listener: View.OnClickListener?) {
        // Starts from the default colour and replaces it only when the given string parses.
        // Color.parseColor throws IllegalArgumentException on a form it does not know, so
        // "#FF0000" makes the link red while "abc" keeps the default.
        var textColor = Color.parseColor("#0086F6")
        if (!TextUtils.isEmpty(color)) {
            try {
                textColor = Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
            }
        }
        tvDetail.setTextColor(textColor)
        tvDetail.visibility = View.VISIBLE
        // A null listener leaves the link visible but gives it no click action.
        tvDetail.setOnClickListener(listener)
    }
}
