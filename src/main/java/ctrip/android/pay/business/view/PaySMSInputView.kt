package ctrip.android.pay.business.view

import android.content.Context
import android.util.AttributeSet

import ctrip.android.pay.business.R
import ctrip.android.pay.business.common.util.CountdownClocks
import ctrip.android.pay.business.risk.verify.sms.SmsButton

/**
 * The SMS code input: an edit field with a get-code button at its end. After a send, the button
 * counts down the seconds and is disabled until it reaches 0.
 */
class PaySMSInputView : PayEditInputView {

    private var timeBtn: SmsButton? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initTimeButton()
    }

    constructor(context: Context?, params: PayEditInputBuilder) : super(context, params) {
        initTimeButton()
    }

    override fun getEndStubRes(): Int? = R.layout.pay_sms_input_end_view

    private fun initTimeButton() {
        initEndView()
        timeBtn = endView as? SmsButton
        timeBtn?.text = context.getString(R.string.pay_sms_input_get_code)
        timeBtn?.callback = object : SmsButton.SmsSendCallback {
            override fun onCountdown(smsButton: SmsButton?, countNum: Int) {
                smsButton?.text = if (countNum == 0) context.getString(R.string.key_pay_sms_resend) else "${countNum}s"
            }

            override fun onStartLoading(smsButton: SmsButton?) {}

            override fun onCancel(smsButton: SmsButton?) {}
        }
    }

    fun setTimeBtnClickListener(listener: () -> Unit) {
        timeBtn?.setOnClickListener { listener() }
    }

    fun startCountDown(seconds: Int) {
        timeBtn?.startCountdown(seconds)
    }

    /** Starts the shared 60 s clock, so a page opened again within the minute resumes the count. */
    fun startDefaultCountDown() {
        CountdownClocks.start()
    }

    fun resetTimeBtn() {
        CountdownClocks.cancel()
        timeBtn?.reset()
        timeBtn?.text = context.getString(R.string.pay_sms_input_get_code)
    }

    class PaySMSInputBuilder : PayEditInputBuilder() {
        override fun build(context: Context?): PaySMSInputView = PaySMSInputView(context, this)
    }
}
