package ctrip.android.pay.business.viewmodel

import ctrip.android.pay.foundation.server.model.FinanceExtendPayWayInformationModel
import ctrip.business.ViewModel

/**
 * Take-spend (pay later) on the pay page: whether it shows and can pay, can be activated, the
 * stage count chosen, and the credit pay way behind it.
 */
class TakeSpendViewModel : ViewModel() {
    @JvmField
    var info: PayTakeSpendUnUseInfo = PayTakeSpendUnUseInfo()

    @JvmField
    var takeSpendStageCount: Int = 0

    @JvmField
    var canActivate: Boolean = false

    @JvmField
    var isTakeSpendShow: Boolean = false

    @JvmField
    var takeSpendAmountNotEnough: Boolean = false

    @JvmField
    var financeExtendPayWayInformationModel: FinanceExtendPayWayInformationModel = FinanceExtendPayWayInformationModel()
}
