package com.app.common.home.widget.azure

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose paging can be forbidden. While forbidden it cannot be swiped, and a request to
 * show another page first asks the can-select listener, which may refuse it (and do something
 * else instead).
 */
class ForbidScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var forbidden = false
    private var canSelectListener: ((Int) -> Boolean)? = null

    fun setForbidenPage(forbidden: Boolean): ForbidScrollViewPager {
        this.forbidden = forbidden
        return this
    }

    fun setCanSelectListener(listener: (position: Int) -> Boolean): ForbidScrollViewPager {
        this.canSelectListener = listener
        return this
    }

    override fun setCurrentItem(item: Int) {
        if (canSelect(item)) super.setCurrentItem(item)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (canSelect(item)) super.setCurrentItem(item, smoothScroll)
    }

    private fun canSelect(item: Int): Boolean {
        if (!forbidden || item == currentItem) return true
        return canSelectListener?.invoke(item) ?: true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !forbidden && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !forbidden && super.onInterceptTouchEvent(ev)
}
