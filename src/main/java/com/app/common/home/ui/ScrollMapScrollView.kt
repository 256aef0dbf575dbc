package com.app.common.home.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

/**
 * The trip planning page's scroll view over the map. At the top, a pull down on a loaded map
 * drags the search card down to unfold the map; once unfolded, a drag on the card (not on the map
 * above it) moves it back. On release the card goes to whichever end is nearer. Other drags
 * scroll the page.
 */
class ScrollMapScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var callback: ScrollInterceptCallback? = null
    private var downY = 0f
    private var lastY = 0f
    private var dragging = false

    fun setScrollInterceptCallback(callback: ScrollInterceptCallback?) {
        this.callback = callback
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val cb = callback ?: return super.onInterceptTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                lastY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                if (!dragging && abs(dy) > touchSlop && !cb.isInHistoryArea(ev)) {
                    val onMap = ev.y + scrollY < cb.getMapTop() + cb.getSearchViewMarginTop()
                    dragging = if (cb.isMapExpandedOnTop() || cb.isMapExpandingOnTop()) !onMap else dy > 0 && cb.canUnfoldMap()
                    lastY = ev.y
                }
            }
        }
        return dragging || super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val cb = callback
        if (cb == null || !dragging) {
            return super.onTouchEvent(ev)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                cb.onScrollBy(ev.y - lastY)
                lastY = ev.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (cb.getSearchViewMarginTop() > (cb.getMinMarginTop() + cb.getMaxMarginTop()) / 2) {
                    cb.unfoldMap()
                } else {
                    cb.packUpMap()
                }
            }
        }
        return true
    }
}
