package ctrip.android.pay.business.viewmodel

import ctrip.android.pay.view.viewmodel.PayInfoModel

/**
 * One row of the pay way list: its pay type, what it shows and the pay info chosen by tapping it.
 */
class PayTypeModel(var payType: Int) {
    var title: CharSequence? = null
    var switchText: String? = null
    var isDisableStatus: Boolean = false
    var isSelected: Boolean = false
    var payInfoModel: PayInfoModel? = null
}
