/*
 * Callback for a bank card choice: the card, whether it is new, the current discount and
 * isFromCardBin, false by default.
 */
package ctrip.android.pay.view

import ctrip.android.pay.foundation.http.model.PayDiscountInfo
import ctrip.android.pay.view.viewmodel.BankCardItemModel

interface OnBankSelectListener {
    // 回调是否新卡
    fun onBankSelected(selectCreditCard: BankCardItemModel?, isNewCard: Boolean, currentDiscountModel: PayDiscountInfo?,
                       isFromCardBin: Boolean = false)
}
