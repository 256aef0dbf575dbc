package ctrip.android.pay.business.risk.verify.sms

import android.content.Context
import android.util.AttributeSet

/**
 * The send-code button of the second (risk) SMS verification.
 */
class SecondarySmsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SmsButton(context, attrs, defStyleAttr)
