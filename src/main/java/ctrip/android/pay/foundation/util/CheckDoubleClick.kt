package ctrip.android.pay.foundation.util

import android.os.SystemClock

/**
 * Tells a fast repeated click from a real one: a click within [INTERVAL] ms of the last accepted
 * click is a repeat.
 */
object CheckDoubleClick {
    private const val INTERVAL = 500L
    private var lastClickTime = 0L

    @JvmStatic
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime in 0 until INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }
}
