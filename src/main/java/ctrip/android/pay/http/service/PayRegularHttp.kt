/*
 * sendQueryStageInfo sends the given stage request under queryStageInfo. It hands PayNetworkClient
 * both the caller's callback and an inner one that updates stageInfoModel. The caller supplies
 * financeStatus, which the inner callback tests for the maintenance bit. A failure, a null model
 * or a non-success code leaves the model untouched.
 */
package ctrip.android.pay.http.service

import ctrip.android.httpv2.CTHTTPError
import ctrip.android.pay.business.viewmodel.StageInfoModel
import ctrip.android.pay.foundation.http.PayHttpCallback
import ctrip.android.pay.foundation.http.PayNetworkClient
import ctrip.android.pay.foundation.http.PayRequest
import ctrip.android.pay.foundation.server.service.CommonQueryStageRequest
import ctrip.android.pay.http.model.StageInfoQueryServiceResponseType

/**
 * Take-spend stage query. A successful answer (head code 100000) is written into the stage model
 * before the callback hears it: the plans are available unless the credit pay way is under
 * maintenance (status bit 4) or offers none.
 */
object PayRegularHttp {
    private const val RESULT_SUCCESS = 100000
    private const val STATUS_MAINTENANCE = 4

    fun sendQueryStageInfo(request: CommonQueryStageRequest, stageInfoModel: StageInfoModel?, needLoading: Boolean,
                           financeStatus: Int, callback: PayHttpCallback<StageInfoQueryServiceResponseType>?) {
        val payRequest = PayRequest.Builder<CommonQueryStageRequest, StageInfoQueryServiceResponseType>()
            .setBodyData(request)
            .serviceCode("queryStageInfo")
            .responseClass(StageInfoQueryServiceResponseType::class.java)
            .needPayLoading(needLoading)
            .build()
        PayNetworkClient.sendRequest(payRequest, callback, object : PayHttpCallback<StageInfoQueryServiceResponseType> {
            override fun onSucceed(response: StageInfoQueryServiceResponseType?) {
                if (stageInfoModel == null || response?.head?.code != RESULT_SUCCESS) {
                    return
                }
                // A missing list becomes an empty one, so after a success the model's list is
                // never null.
                val plans = response.stageInformationList ?: arrayListOf()
                stageInfoModel.stageInformationList = plans
                // Infix and binds tighter than ==, so this reads (financeStatus and 4) == 0.
                // Status 5 gives 4, so the plans are unavailable. Status 3 gives 0, so they are
                // available when the list is not empty.
                stageInfoModel.available = financeStatus and STATUS_MAINTENANCE == 0 && plans.isNotEmpty()
            }

            override fun onFailed(error: CTHTTPError<*>?) {
            }
        })
    }
}
