package ctrip.android.pay.foundation.server.model

import ctrip.business.ViewModel

/**
 * One instalment plan offered for take-spend: its stage count.
 */
class StageInformationModel : ViewModel() {
    @JvmField
    var stageCount: Int = 0
}
