package ctrip.android.pay.business.risk.verify.sms

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.TextView
import ctrip.android.pay.business.common.util.RiskCountdownClocks

/**
 * The send-code button: startLoading asks the callback to send a code, then a per-second
 * countdown (60 s by default) keeps it disabled and reports each second; at 0 it is usable again.
 */
open class SmsButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TextView(context, attrs, defStyleAttr) {

    interface SmsSendCallback {
        fun onCountdown(smsButton: SmsButton?, countNum: Int)

        fun onStartLoading(smsButton: SmsButton?)

        fun onCancel(smsButton: SmsButton?)
    }

    var callback: SmsSendCallback? = null
    private val handler = Handler(Looper.getMainLooper())
    private var remaining = 0
    private val tick = object : Runnable {
        override fun run() {
            remaining--
            if (remaining <= 0) {
                remaining = 0
                isEnabled = true
                callback?.onCountdown(this@SmsButton, 0)
                return
            }
            callback?.onCountdown(this@SmsButton, remaining)
            handler.postDelayed(this, 1000L)
        }
    }

    /** Asks for a code: disabled until the countdown or reset. */
    fun startLoading() {
        isEnabled = false
        callback?.onStartLoading(this)
    }

    /** Starts the default countdown; when record is true the shared risk clock starts too. */
    fun startCountdown(record: Boolean) {
        if (record) RiskCountdownClocks.start(System.currentTimeMillis())
        startCountdown(DEFAULT_SECONDS)
    }

    fun startCountdown(seconds: Int) {
        handler.removeCallbacks(tick)
        if (seconds <= 0) {
            reset()
            return
        }
        remaining = seconds
        isEnabled = false
        callback?.onCountdown(this, remaining)
        handler.postDelayed(tick, 1000L)
    }

    /** Stops any countdown and makes the button usable. */
    fun reset() {
        handler.removeCallbacks(tick)
        remaining = 0
        isEnabled = true
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_SECONDS = 60
    }
}
