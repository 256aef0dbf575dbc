package com.app.common.home.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that never swipes; pages change only from code (the smart tabs select them).
 */
class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    private var canScroll = true

    /** Whether the pager tells views that ask it can scroll sideways (the trip map turns it off while unfolded). */
    fun setCanScrollHorizontally(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    override fun canScrollHorizontally(direction: Int): Boolean = canScroll && super.canScrollHorizontally(direction)
}
