package ctrip.android.pay.sender.sotp

import ctrip.android.basebusiness.pagedata.H5PipeCachebean
import ctrip.android.basebusiness.sotp.models.SenderResultModel
import ctrip.business.BusinessRequestEntity
import ctrip.business.CtripBusinessBean
import ctrip.business.comm.SOTPClient

/**
 * Sends the pay service calls of H5 pages.
 */
object PaymentSOTPClient {

    /**
     * Sends the page's call; the pipe keeps the request and its token, and the answer goes to the
     * callback.
     */
    fun sendGetH5PayServiceMap(pipeCachebean: H5PipeCachebean, callParam: String, pipeCacheHashcode: Int,
                               payOrderCommand: String, payActionHybridType: String,
                               callback: SOTPClient.SOTPCallback<CtripBusinessBean>?): SenderResultModel {
        val entity = BusinessRequestEntity.getInstance()
        entity.requestBean = H5PayServiceMapRequest().apply {
            command = payOrderCommand
            hybridType = payActionHybridType
            this.callParam = callParam
        }
        entity.responseClass = CtripBusinessBean::class.java
        pipeCachebean.callParam = callParam
        pipeCachebean.pipeHashCode = pipeCacheHashcode
        pipeCachebean.token = SOTPClient.getInstance().sendSOTPRequest(entity, callback)
        return SenderResultModel().apply {
            token = pipeCachebean.token
            isCanSend = true
        }
    }
}
