/*
 * A FrameLayout holding one centred text row that spans the full width at 44 dp high, with the
 * whole frame as the click target. Each tap first passes ZTClickHelper.isValidClick with a 1000 ms
 * window, and the listener set through setPayTypeCheckListener runs only when that call returns
 * true. With no listener set, a tap does nothing.
 */
package com.app.pay.ui.widget.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ZTClickHelper

/**
 * The "more pay types" row below the folded list of pay types; a tap asks the owner to unfold.
 */
class UnfoldItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    private var unfoldItemListener: UnfoldItemListener? = null

    init {
        val textView = TextView(context)
        textView.text = "更多支付方式"
        textView.setTextColor(Color.parseColor("#666666"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        textView.gravity = Gravity.CENTER
        val height = AppViewUtil.dp2px(44)
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, height))
        setOnClickListener {
            if (ZTClickHelper.isValidClick(it, 1000L)) {
                unfoldItemListener?.onUnfoldClick()
            }
        }
    }

    fun setPayTypeCheckListener(listener: UnfoldItemListener) {
        this.unfoldItemListener = listener
    }

    interface UnfoldItemListener {
        fun onUnfoldClick()
    }
}
