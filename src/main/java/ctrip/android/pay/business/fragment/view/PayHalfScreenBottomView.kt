/*
 * Shows a colored bar with one centered white 17sp label. The setters change the label's text and
 * color. The click listener sits on the whole bar, not on the label.
 */
package ctrip.android.pay.business.fragment.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The button bar at the foot of a half-screen page.
 */
class PayHalfScreenBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val textView: TextView = TextView(context)

    init {
        gravity = Gravity.CENTER
        textView.textSize = 17f
        textView.setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#FF0086F6"))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTextView(text: CharSequence?) {
        textView.text = text
    }

    fun setTextViewColor(color: Int) {
        textView.setTextColor(color)
    }

    fun setBottomClickListener(listener: (View) -> Unit) {
        // The listener is set on the bar, so a tap anywhere on it reaches the listener, with the
        // bar as the view passed in.
        setOnClickListener { listener(it) }
    }
}
