package ctrip.android.pay.foundation.util

import android.util.TypedValue
import android.widget.TextView

/**
 * Text fitting helpers for pay views.
 */
object Views {

    /**
     * Sets text and shrinks its size by step pixels at a time until it fits maxWidth on one line
     * (never below one step).
     */
    @JvmStatic
    fun decreaseFontSize(textView: TextView?, text: CharSequence?, step: Int, maxWidth: Int) {
        textView ?: return
        textView.text = text
        if (text.isNullOrEmpty() || maxWidth <= 0 || step <= 0) return
        var size = textView.textSize
        while (size > step && textView.paint.measureText(text, 0, text.length) > maxWidth) {
            size -= step
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }

    /**
     * As decreaseFontSize, but never below minSize pixels (0 for no floor).
     */
    @JvmStatic
    fun decreaseFontSizeV2(textView: TextView?, text: CharSequence?, step: Int, maxWidth: Int, minSize: Int) {
        textView ?: return
        textView.text = text
        if (text.isNullOrEmpty() || maxWidth <= 0 || step <= 0) return
        var size = textView.textSize
        while (size - step >= maxOf(minSize, step) && textView.paint.measureText(text, 0, text.length) > maxWidth) {
            size -= step
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }
}
