/*
 * Tracks one shared 60-second countdown from a stored start time in milliseconds, and callers pass
 * in the current time.
 */
package ctrip.android.pay.business.common.util

import java.util.concurrent.TimeUnit

object RiskCountdownClocks {

    private var sLastTime = 0L

    fun start(currentTime: Long) {
        sLastTime = currentTime
    }

    val lastTimeMillis: Long
        get() = sLastTime

    /**
     * @return 返回倒计时秒数
     */
    fun getRemainingTime(currentTime: Long): Long {
        // For example, 15,500 ms elapsed leaves 44,500 ms, which is 44 s, and adding one gives 45.
        return TimeUnit.MILLISECONDS.toSeconds(
            60 * 1000L - (currentTime - sLastTime))+1
    }

    fun isFinished(currentTime: Long): Boolean {
        return currentTime - sLastTime >= 60 * 1000L
    }

    fun cancel(){
        sLastTime = 0L
    }
}
