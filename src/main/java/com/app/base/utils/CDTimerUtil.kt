/*
 * Counts down once a second to the target time in lastTimeInMillis, measured against server time,
 * and reports each tick and the finish on the main thread. start cancels any earlier timer, works
 * out the remaining time and schedules a CountTask on a background Timer. Each run posts message 1
 * (tick) or 2 (finish) to a main-looper Handler, which calls the callbacks and cancels the timer
 * on finish. Set lastTimeInMillis and the callbacks before calling start.
 */
package com.app.base.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.Timer
import java.util.TimerTask

class CDTimerUtil {
    private var handler: Handler
    private var finishCallback: FinishCallback? = null
    private var tickCallback: TickCallback? = null

    private var remainTimeInMillis: Long = 0
    var lastTimeInMillis: Long = 0
    private val ONE_SECOND = 1000L
    private var timer:Timer? = null

    /** 0:mm:ss (HH:mm:ss once hours > 0),1:HH:mm:ss*/
    var timeFormatType: Int = 0

    init {

        handler = @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    1 -> {
                        tickCallback?.onTick(remainTimeInMillis, getTalkTime((remainTimeInMillis / ONE_SECOND).toInt()))
                    }
                    2 -> {
                        finishCallback?.onFinish()
                        cancel()
                    }
                }
            }
        }
    }

    fun setFinishCallback(finishCallback: FinishCallback) {
        this.finishCallback = finishCallback
    }

    fun setTickCallback(tickCallback: TickCallback) {
        this.tickCallback = tickCallback
    }

    interface FinishCallback {
        fun  onFinish()
    }

    interface TickCallback {
        fun  onTick(pMillisUntilFinished: Long, remainTime: String)
    }

    fun cancel() {
        timer?.cancel()
    }

    /**
     * Splits whole seconds into hours, minutes and seconds: 3725 gives 01:02:05, while 125 gives
     * 02:05 in format 0 and 00:02:05 in format 1.
     */
    fun getTalkTime(time: Int):String {
        val h = time / 3600
        val  min = (time % 3600) / 60
        val ss = time % 60
        return if(timeFormatType==0&&h==0)
            String.format("%02d:%02d",min,ss)
        else
            String.format("%02d:%02d:%02d",h,min,ss)
    }

    fun start(){
        try {
            cancel()
            val serverTime = PubFun.getServerTime().time
            // A target at or before server time finishes at once, on the calling thread, and no
            // timer is started.
            if (lastTimeInMillis > serverTime) {
                remainTimeInMillis = lastTimeInMillis - serverTime
                timer = Timer().apply { schedule(CountTask(), 0L, ONE_SECOND) }
            } else {
                finishCallback?.onFinish()
            }
        } catch (ex: Exception) {

        }
    }

    inner class CountTask : TimerTask() {
        override fun run() {
            // The first run comes at delay 0 and already takes off a second, so 3500 ms left ticks
            // at 2500, 1500 and 500, then finishes at -500.
            remainTimeInMillis -= ONE_SECOND
            val message = Message.obtain()
            message.what = if (remainTimeInMillis > 0) 1 else 2
            handler.sendMessage(message)
        }
    }
}
