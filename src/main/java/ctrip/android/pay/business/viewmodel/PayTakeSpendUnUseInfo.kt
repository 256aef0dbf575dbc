package ctrip.android.pay.business.viewmodel

import ctrip.business.ViewModel

/**
 * Whether take-spend can pay this order, and when not, why (type, label and toast).
 */
class PayTakeSpendUnUseInfo : ViewModel() {
    @JvmField
    var isCanUse: Boolean = true

    @JvmField
    var unUseType: Int = 0

    @JvmField
    var unUseContent: String = ""

    @JvmField
    var unUseToast: String = ""
}
