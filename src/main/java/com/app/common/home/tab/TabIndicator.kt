package com.app.common.home.tab

import android.view.View

/**
 * The marker under the selected tab of a HomeTabLayout, moved along as the pager scrolls.
 */
interface TabIndicator {
    /** The moving marker itself. */
    fun getPointIndicator(): View

    /** The view the layout adds below its tabs. */
    fun getIndicatorView(): View

    fun onPageScrolled(tapWidth: Int, position: Int, positionOffset: Float, positionOffsetPixels: Int, currentPosition: Int)

    fun onPageScrollStateChanged(state: Int)

    /** Places the marker under tab index when every tab is tabWidth wide. */
    fun initIndicator(tabWidth: Int, index: Int)
}
