package ctrip.android.pay.business.common.util

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

object CountdownClocks {

    /**
     * Ticks once a second, so the reported time can trail the real remaining time by up to a
     * second.
     */
    class Timer(millisInFuture : Long) : CountDownTimer(millisInFuture, TimeUnit.SECONDS.toMillis(1)) {

        override fun onFinish() {
            sFinished.set(true)
        }

        override fun onTick(millisUntilFinished : Long) {
            sCurrentTime.set(millisUntilFinished)
        }
    }

    /**
     * Starts true, so isFinished reports finished before any start.
     */
    private val sFinished = AtomicBoolean(true)

    private val sCurrentTime = AtomicLong(0)

    private var sTimer : Timer? = null

    /**
     * 是否结束
     * true 结束
     * false 开始
     *
     * @return True, if timer finished.
     */
    fun isFinished() = sFinished.get()

    /**
     * 获取当前倒计时
     *
     * @return The timestamp of timer, the unit is millisecond.
     */
    fun getCurrentTimeMillis() = sCurrentTime.get()

    /**
     * start
     *
     * @param millisInFuture count down timestamp the unit is millisecond.
     */
    fun start(millisInFuture : Long = TimeUnit.SECONDS.toMillis(60)) {
        // Only one timer runs at a time; the old one stops updating sCurrentTime.
        sTimer?.let {
            it.cancel()
        }
        sTimer = Timer(millisInFuture).also {
            it.start()
        }
        sFinished.set(false)
    }

    /**
     * cancel
     */
    fun cancel() {
        // sCurrentTime keeps its last ticked value after cancel.
        sTimer?.cancel()
        sFinished.set(true)
    }
}
