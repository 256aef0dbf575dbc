/*
 * Builds one vertical row in code: a horizontal line holding title and content, then a smaller
 * grey note below it. setData copies the three fields of a PayOrderDetail into the text views and
 * hides the note when it has no text.
 */
package com.app.pay.ui.widget.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.utils.AppViewUtil
import com.app.pay.model.PayOrderDetail

/**
 * 订单明细弹窗的一行：名称与金额同行，说明在下方
 */
class PayOrderDetailItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvTitle = TextView(context)
    private val tvContent = TextView(context)
    private val tvDesc = TextView(context)

    init {
        orientation = VERTICAL
        val p15 = AppViewUtil.dp2px(15)
        setPadding(p15, AppViewUtil.dp2px(8), p15, AppViewUtil.dp2px(8))
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        tvTitle.setTextColor(Color.parseColor("#333333"))
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tvContent.setTextColor(Color.parseColor("#333333"))
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // Zero width with weight 1 lets the title take all the space the content does not, which
        // pushes the content to the right end.
        row.addView(tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(tvContent)
        tvDesc.setTextColor(Color.parseColor("#999999"))
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        addView(row)
        addView(tvDesc)
    }

    /**
     * A null detail clears the title and the content and hides the note, since every read goes
     * through the safe call and TextUtils.isEmpty treats null as empty.
     */
    fun setData(detail: PayOrderDetail?) {
        tvTitle.text = detail?.title
        tvContent.text = detail?.content
        if (TextUtils.isEmpty(detail?.desc)) {
            // GONE rather than INVISIBLE, so an empty note takes no height. The other branch sets
            // VISIBLE again because the same view can get data more than once.
            tvDesc.visibility = View.GONE
        } else {
            tvDesc.visibility = View.VISIBLE
            tvDesc.text = detail?.desc
        }
    }
}
