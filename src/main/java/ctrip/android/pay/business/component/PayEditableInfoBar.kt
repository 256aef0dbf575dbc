package ctrip.android.pay.business.component

import android.content.Context
import android.util.AttributeSet

/**
 * An editable info row of the pay forms (a label's input field).
 */
open class PayEditableInfoBar @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    PayEditText(context, attrs, defStyleAttr)
