package ctrip.android.pay.business.component

import android.content.Context
import android.util.AttributeSet

/**
 * The phone number input of the pay forms.
 */
open class PayPhoneView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    PayEditText(context, attrs, defStyleAttr)
