package com.app.common.home.widget.azure

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose swiping can be forbidden; page changes from code always go through.
 */
class ForbidScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var forbidden = false

    fun setForbidenPage(forbidden: Boolean) {
        this.forbidden = forbidden
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !forbidden && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !forbidden && super.onInterceptTouchEvent(ev)
}
