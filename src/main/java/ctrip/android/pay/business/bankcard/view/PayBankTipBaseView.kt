package ctrip.android.pay.business.bankcard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ctrip.android.pay.business.bankcard.viewmodel.PayBankCardInfoTipModel

/**
 * Base of the bank card help views shown in the help half screen; each fills itself from the tip.
 */
abstract class PayBankTipBaseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    abstract fun initializeInfo(model: PayBankCardInfoTipModel?)
}
