package ctrip.android.pay.business.component

import android.content.Context
import android.util.AttributeSet

/**
 * The phone number input with the get-code action of the pay forms.
 */
open class PayPhoneGetVerifyView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    PayEditText(context, attrs, defStyleAttr)
