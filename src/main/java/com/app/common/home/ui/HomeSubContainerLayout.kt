package com.app.common.home.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * The vertical container of a home module: the module's tab bar scrolls up by [setSubTabHeight]
 * until it sticks, the pages below fill the rest. It scrolls only once the home page's top bar
 * has shrunk ([setAppBarShrink]); before that the home page scrolls.
 */
class HomeSubContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var subTabHeight = 0
    private var appBarShrink = false

    fun setSubTabHeight(height: Int) {
        subTabHeight = height
        if (scrollY > height) {
            scrollY = height
        }
    }

    fun setAppBarShrink(shrink: Boolean) {
        appBarShrink = shrink
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return appBarShrink && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return appBarShrink && super.onTouchEvent(ev)
    }

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x, if (subTabHeight > 0) y.coerceIn(0, subTabHeight) else y)
    }
}
