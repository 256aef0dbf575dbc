/*
 * Handles the response to the paymentRedirectExecution request that ThreeDSPresenter sends after
 * the full-size redirect page reports back. Each outcome logs an analytics event and hides the
 * loading view. Only a success that carries a payload reaches the presenter's result mapping;
 * every other path hands the view a null result.
 */
package trip.pay.sdk.threeds

import android.util.Pair
import com.google.gson.Gson
import trip.pay.sdk.base.RequestCallback
import trip.pay.sdk.base.TripPayNetworkBaseModel
import trip.pay.sdk.network.decodePayload
import trip.pay.sdk.support.Analytics
import trip.pay.sdk.threeds.model.TripPayThreeDSSubmitResponse

internal class RedirectCallback(private val view: ThreeDSView, private val presenter: ThreeDSPresenter): RequestCallback<TripPayNetworkBaseModel?> {

    override fun onStart() {
        view.showLoading("")
    }

    override fun onProgress(errorCode: Int?) {
        Analytics.logEvent(
            "o_trippay_paymentRedirectExecution_error",
            presenter.logModel,
            Pair("errorcode", errorCode?.toString() ?: "-1")
        )
        view.dissmissLoading()
        view.resultThreeDS(null)
    }

    override fun onSuccess(result: TripPayNetworkBaseModel?) {
        Analytics.logEvent("o_trippay_paymentRedirectExecution_success", presenter.logModel)
        view.dissmissLoading()

        var payloadModel: TripPayThreeDSSubmitResponse? = null
        result?.payload?.let { payload ->
            payloadModel =
                decodePayload(
                    payload,
                    TripPayThreeDSSubmitResponse::class.java
                )
            // These are written into the presenter's shared threeDSModel before createResult reads
            // them, so the result carries the references from this response. A null payloadModel
            // clears both fields.
            presenter.threeDSModel?.pspReference = payloadModel?.pspReference
            presenter.threeDSModel?.merchantReference = payloadModel?.merchantReference

            // Stays empty when the response has no showDialog or Gson throws while serializing it.
            var showDialog = ""
            try {
                payloadModel?.showDialog?.let {
                    showDialog = Gson().toJson(it)
                }
            } catch (e: Exception) {
            }
            val tripPayResult = presenter.createResult(
                payloadModel?.resultCode,
                payloadModel?.message,
                presenter.threeDSModel,
                showDialog
            )
            presenter.dispatchResult(tripPayResult, payloadModel)
            return
        }

        // Reached when the result or its payload is null.
        view.resultThreeDS(null)
    }

    override fun onFailure(e: Exception?) {
        Analytics.logEvent("o_trippay_paymentRedirectExecution_failed", presenter.logModel)
        view.dissmissLoading()
        view.resultThreeDS(null)
    }
}
