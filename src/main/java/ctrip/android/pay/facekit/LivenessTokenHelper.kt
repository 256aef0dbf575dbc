/*
 * getToken reports at once when the model already holds a non-blank token. Otherwise it sends a
 * getFinFaceToken request built from the model's payToken, source, productNo and nonce, and
 * reports when the request returns. On success the same LivenessModel instance is filled in and
 * handed back, so the caller reads the result from the object it passed. Every failure path
 * reports TOKEN_ERROR.
 */
package ctrip.android.pay.facekit

import androidx.fragment.app.FragmentActivity
import ctrip.android.pay.foundation.http.PayHttpCallback
import ctrip.android.pay.foundation.http.PayNetworkClient
import ctrip.android.pay.foundation.http.PayRequest
import ctrip.android.pay.http.model.GetFinFaceTokenRequestType
import ctrip.android.pay.http.model.GetFinFaceTokenResponseType
import ctrip.android.httpv2.CTHTTPError

/**
 * Gets the face SDK token: the one the caller gave, or a new one from the pay service.
 */
class LivenessTokenHelper(private val listener: LivenessTokenListener) {

    interface LivenessTokenListener {
        fun getTokenFailed(error: LivenessError)

        fun getTokenSuccess(livenessModel: LivenessModel)
    }

    fun getToken(activity: FragmentActivity?, livenessModel: LivenessModel) {
        // A null or whitespace-only token counts as absent and triggers a request.
        if (!livenessModel.token.isNullOrBlank()) {
            listener.getTokenSuccess(livenessModel)
            return
        }
        val request = PayRequest.Builder<GetFinFaceTokenRequestType, GetFinFaceTokenResponseType>()
            .setBodyData(GetFinFaceTokenRequestType().apply {
                payToken = livenessModel.payToken
                source = livenessModel.source
                prodNo = livenessModel.productNo
                pwdModuleNonce = livenessModel.nonce
            })
            .serviceCode("getFinFaceToken")
            .responseClass(GetFinFaceTokenResponseType::class.java)
            .needPayLoading(true)
            .build()
        PayNetworkClient.sendRequest(request, object : PayHttpCallback<GetFinFaceTokenResponseType> {
            override fun onSucceed(response: GetFinFaceTokenResponseType?) {
                // A successful call whose answer carries no usable token is still reported as a
                // failure.
                if (response == null || response.token.isNullOrBlank()) {
                    listener.getTokenFailed(LivenessError.TOKEN_ERROR)
                    return
                }
                livenessModel.token = response.token
                // actions replaces step only when present, so a null keeps the step the caller
                // set.
                response.actions?.let { livenessModel.step = it }
                // faceToken and faceData are overwritten even when the answer holds null for them.
                livenessModel.faceToken = response.faceToken
                livenessModel.faceData = response.faceData
                listener.getTokenSuccess(livenessModel)
            }

            override fun onFailed(error: CTHTTPError<*>?) {
                // A transport or service error gives the same TOKEN_ERROR as a missing token, so
                // the listener cannot tell the two apart.
                listener.getTokenFailed(LivenessError.TOKEN_ERROR)
            }
        })
    }
}
