/*
 * Remembers where the last touch was released and returns that point only to a query made within
 * 200 ms of the release.
 */
package ctrip.foundation.collect.utils

import android.graphics.PointF
import android.view.MotionEvent

/**
 * 记录touch事件
 */
object TouchEventHelper {

    private var lastClickTime: Long = 0

    private val lastTouchUpPoint = PointF()

    fun getLastTouch(eventTime: Long) :PointF? {
        // eventTime is compared with System.currentTimeMillis, so callers must use that clock.
        // Release recorded at 1000: a query at 1150 gets the point, one at 1200 gets null.
        return if (eventTime - lastClickTime < 200L) {
            // The same PointF is returned each time and is overwritten by the next release.
            lastTouchUpPoint
        } else {
            null
        }
    }

    fun recordEvent(event: MotionEvent?) {
        if (event == null) {
            return
        }
        if (event.action == MotionEvent.ACTION_UP) {
            lastTouchUpPoint.set(event.rawX, event.rawY)
            lastClickTime = System.currentTimeMillis()
        }
    }
}
