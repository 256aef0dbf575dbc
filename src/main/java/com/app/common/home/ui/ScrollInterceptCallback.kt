package com.app.common.home.ui

import android.view.MotionEvent

/**
 * What the trip planning page's scroll view asks of its page to decide whether a vertical drag
 * moves the search card over the map (unfolding or packing up the map) instead of scrolling.
 */
interface ScrollInterceptCallback {
    fun packUpMap()

    fun unfoldMap()

    /** Whether the touch is on the recent searches, which keep their own taps. */
    fun isInHistoryArea(event: MotionEvent): Boolean

    fun canUnfoldMap(): Boolean

    fun isMapExpandingOnTop(): Boolean

    fun isMapExpandedOnTop(): Boolean

    fun getMinMarginTop(): Int

    fun getMaxMarginTop(): Int

    fun getSearchViewMarginTop(): Int

    /** The search card follows the finger by dy pixels. */
    fun onScrollBy(dy: Float)

    fun getMapTop(): Int
}
