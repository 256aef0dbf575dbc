package ctrip.android.pay.foundation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The tip bubble of the pay title bar: a frame for the tip's content.
 */
class BubbleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
