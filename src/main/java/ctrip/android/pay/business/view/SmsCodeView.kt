package ctrip.android.pay.business.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ctrip.android.pay.foundation.util.CodeBasedThemeHelper
import ctrip.android.pay.foundation.util.ViewUtil

/**
 * One box of an SMS code input: the digit over an underline; a filled box is selected (theme
 * underline), and the box the next digit goes to shows a cursor.
 */
class SmsCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val textView = TextView(context)
    private val line = View(context)
    private val cursor = View(context)

    var isSelect: Boolean = false
        set(value) {
            field = value
            line.setBackgroundColor(if (value) CodeBasedThemeHelper.getVerifyPasswordPrimary() else Color.parseColor("#FFDDDDDD"))
        }

    init {
        textView.gravity = Gravity.CENTER
        textView.textSize = 24f
        textView.setTextColor(Color.parseColor("#FF333333"))
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(line, LayoutParams(LayoutParams.MATCH_PARENT, ViewUtil.dp2px(1f), Gravity.BOTTOM))
        cursor.setBackgroundColor(CodeBasedThemeHelper.getVerifyPasswordPrimary())
        cursor.visibility = View.GONE
        addView(cursor, LayoutParams(ViewUtil.dp2px(1f), ViewUtil.dp2px(20f), Gravity.CENTER))
        isSelect = false
    }

    fun setText(text: String?) {
        textView.text = text
    }

    fun getText(): String = textView.text?.toString() ?: ""

    /** Shows the cursor when this box takes the next digit. */
    fun nextInputView(isNext: Boolean) {
        cursor.visibility = if (isNext) View.VISIBLE else View.GONE
    }
}
