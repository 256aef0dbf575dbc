package ctrip.android.pay.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view kept to one line, ending in an ellipsis.
 */
class SingleLineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }
}
