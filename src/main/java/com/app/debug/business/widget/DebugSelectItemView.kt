/*
 * Styles a text row once at construction: vertically centred, at least 44dp tall, 15dp side
 * padding and 15sp text.
 */
package com.app.debug.business.widget

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.app.base.utils.AppViewUtil

/**
 * One choice row of [ListSelectDialog].
 */
class DebugSelectItemView(context: Context) : AppCompatTextView(context) {
    init {
        gravity = Gravity.CENTER_VERTICAL
        minHeight = AppViewUtil.dp2px(44)
        val padding = AppViewUtil.dp2px(15)
        setPadding(padding, 0, padding, 0)
        textSize = 15f
    }
}
