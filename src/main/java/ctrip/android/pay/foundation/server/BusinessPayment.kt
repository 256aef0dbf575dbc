package ctrip.android.pay.foundation.server

import ctrip.business.BusinessRequestEntity
import ctrip.business.BusinessResponseEntity
import ctrip.business.sotp.SOTPBusinessHandler

/**
 * Runs a pay service request for another module and waits for its answer (not on the main
 * thread); null when there is no request or no answer came.
 */
object BusinessPayment {
    fun execCommand(requestEntity: BusinessRequestEntity?): BusinessResponseEntity? {
        requestEntity ?: return null
        return SOTPBusinessHandler.sendServer(requestEntity, requestEntity.responseClass)
    }
}
