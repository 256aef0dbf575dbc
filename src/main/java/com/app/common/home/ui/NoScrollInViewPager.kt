package com.app.common.home.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose pages are swiped only while [setCanScrollHorizontally] allows it; pages can
 * always be switched in code.
 */
class NoScrollInViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var canScrollHorizontally = true

    fun setCanScrollHorizontally(canScroll: Boolean) {
        canScrollHorizontally = canScroll
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return canScrollHorizontally && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return canScrollHorizontally && super.onTouchEvent(ev)
    }
}
