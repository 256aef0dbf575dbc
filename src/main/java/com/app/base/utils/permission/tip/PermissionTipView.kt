/*
 * Builds, in the constructor, a vertical card with a bold dark title over a smaller grey
 * description. setInfo fills both lines from the info's type and gives the card a new white
 * background whose corners depend on where the card sits in a stack.
 */
package com.app.base.utils.permission.tip

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One permission of the tip: its name and purpose on a white card; the first and last card of a
 * stack round their outer corners.
 */
class PermissionTipView(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context)
    private val descView = TextView(context)

    init {
        orientation = VERTICAL
        val padding = dp(12f).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        titleView.setTextColor(Color.parseColor("#333333"))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        titleView.typeface = Typeface.DEFAULT_BOLD
        descView.setTextColor(Color.parseColor("#666666"))
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        addView(titleView)
        addView(descView)
    }

    fun setInfo(info: PermissionTipInfo, isFirst: Boolean, isLast: Boolean, isSingle: Boolean) {
        titleView.text = info.type.title
        descView.text = info.type.desc
        val radius = dp(8f)
        // cornerRadii takes x and y radii for the top-left, top-right, bottom-right and
        // bottom-left corners in that order, so the first four values round the top and the last
        // four round the bottom; a single card rounds all four corners.
        val top = if (isFirst || isSingle) radius else 0f
        val bottom = if (isLast || isSingle) radius else 0f
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
        }
    }

    private fun dp(value: Float): Float = value * resources.displayMetrics.density
}
