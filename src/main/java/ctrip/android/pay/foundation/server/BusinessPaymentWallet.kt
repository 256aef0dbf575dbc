package ctrip.android.pay.foundation.server

import ctrip.business.BusinessRequestEntity
import ctrip.business.BusinessResponseEntity

/**
 * Runs a wallet service request for another module, the same way as BusinessPayment.
 */
object BusinessPaymentWallet {
    fun execCommand(requestEntity: BusinessRequestEntity?): BusinessResponseEntity? {
        return BusinessPayment.execCommand(requestEntity)
    }
}
