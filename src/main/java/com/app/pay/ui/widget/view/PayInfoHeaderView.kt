/*
 * Builds a centred vertical header in code, with a large fee line above a small count-down line.
 * setData fills both from a PaymentDetail: PayWalletUtil formats the fee, and the count-down runs
 * from server time to the detail's endTime, ticking once a second. startCountDown,
 * onDetachedFromWindow and clear share one CountDownTimer field, and each start cancels the
 * previous timer, so calling setData again never leaves two timers writing the text.
 */
package com.app.pay.ui.widget.view

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.utils.AppViewUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.PubFun
import com.app.pay.model.PaymentDetail
import com.app.pay.worker.PayWalletUtil
import java.math.BigDecimal
import java.util.Locale

/**
 * 支付中心头部：订单金额与支付剩余时间，倒计时结束时通知页面
 */
class PayInfoHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvOrderFee = TextView(context)
    private val tvCountDown = TextView(context)
    private var countDownTimer: CountDownTimer? = null
    private var countDownFinishListener: CountDownFinishListener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val padding = AppViewUtil.dp2px(15)
        setPadding(padding, padding, padding, padding)
        tvOrderFee.setTextColor(Color.parseColor("#333333"))
        tvOrderFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
        tvCountDown.setTextColor(Color.parseColor("#999999"))
        tvCountDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        addView(tvOrderFee)
        addView(tvCountDown)
    }

    fun setData(paymentDetail: PaymentDetail) {
        updatePayOrderFee(paymentDetail.orderFee)
        startCountDown(paymentDetail.endTime)
    }

    fun updatePayOrderFee(fee: BigDecimal?) {
        // Prefixes the yuan sign here; how a null fee or its scale is shown is left to
        // PayWalletUtil.formatAmount.
        tvOrderFee.text = "¥" + PayWalletUtil.formatAmount(fee)
    }

    fun setCountDownFinishListener(listener: CountDownFinishListener?) {
        countDownFinishListener = listener
    }

    /** 以服务器时间计算到 endTime 的剩余时长；没有截止时间时不显示倒计时 */
    private fun startCountDown(endTime: String?) {
        countDownTimer?.cancel()
        countDownTimer = null
        if (TextUtils.isEmpty(endTime)) {
            tvCountDown.visibility = GONE
            return
        }
        // If DateUtil.StrToDate returns null for endTime, the method returns early, leaving the
        // count-down line's visibility as it was and no timer running.
        val end = DateUtil.StrToDate(endTime) ?: return
        tvCountDown.visibility = VISIBLE
        // The duration is the end time minus server time, not device time. If the deadline has
        // already passed, the value is zero or negative, and CountDownTimer calls onFinish at once
        // on start.
        val timer = object : CountDownTimer(end.time - PubFun.getServerTime().time, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                // With 3,725,000 ms left, seconds is 3725, so s = 5, m = 62 % 60 = 2 and h = 1,
                // giving 01:02:05. Under an hour h is 0 and only mm:ss is shown. Hours wrap at 24,
                // so whole days drop out of the text.
                val s = (seconds % 60).toInt()
                val minutes = seconds / 60
                val m = (minutes % 60).toInt()
                val h = ((minutes / 60) % 24).toInt()
                val text = if (h > 0) String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                else String.format(Locale.CHINA, "%02d:%02d", m, s)
                tvCountDown.text = "支付剩余时间 $text"
            }

            override fun onFinish() {
                tvCountDown.text = "支付已超时"
                // The listener is read only when time runs out, so one set after setData is still
                // called; clear sets it back to null.
                countDownFinishListener?.onCountDownFinish()
            }
        }
        countDownTimer = timer
        timer.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels without clearing the field, so a later setData still cancels this timer before
        // it starts a new one.
        countDownTimer?.cancel()
    }

    /** Stops the count-down and drops the finish listener, when the page goes away. */
    fun clear() {
        countDownTimer?.cancel()
        countDownTimer = null
        countDownFinishListener = null
    }

    fun interface CountDownFinishListener {
        fun onCountDownFinish()
    }
}
