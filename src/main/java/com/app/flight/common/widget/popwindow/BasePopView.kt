/*
 * Serves as the FrameLayout base type that AnchoredPopupWindow requires for its content view.
 */
package com.app.flight.common.widget.popwindow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class BasePopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
}
