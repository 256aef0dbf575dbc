package com.app.common.order.widget.ploy

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A short track under a horizontal list with a thumb showing how far the list is scrolled.
 */
class OrderPloyScrollTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E5E5E5") }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#999999") }
    private val rect = RectF()
    private var offset = 0
    private var range = 0

    /**
     * The list's scroll offset out of its scroll range; a range of 0 keeps the thumb at the start.
     */
    fun setOffset(offset: Int, range: Int) {
        this.offset = offset
        this.range = range
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        val thumbWidth = width / 2f
        val progress = if (range > 0) offset.toFloat() / range else 0f
        val left = (width - thumbWidth) * progress
        rect.set(left, 0f, left + thumbWidth, height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, thumbPaint)
    }
}
