package ctrip.android.pay.foundation.provider.impl

import ctrip.android.httpv2.CTHTTPError
import ctrip.android.pay.foundation.http.PayHttpCallback
import ctrip.android.pay.foundation.http.PayNetworkClient
import ctrip.android.pay.foundation.http.PayRequest
import ctrip.android.pay.foundation.provider.IVerifyNetworkProvider
import ctrip.android.pay.foundation.provider.PayHttpAdapterCallback

/**
 * The pay module's own verification sender, used when the host sets none: sends through
 * PayNetworkClient and reports a failure with the error's message and status code.
 */
class PayVerifyNetworkImpl : IVerifyNetworkProvider {

    override fun <Req, Resp> sendRequest(request: PayRequest<Req, Resp>, callback: PayHttpAdapterCallback<Resp>?) {
        PayNetworkClient.sendRequest(request, object : PayHttpCallback<Resp> {
            override fun onSucceed(response: Resp?) {
                callback?.onSucceed(response)
            }

            override fun onFailed(error: CTHTTPError<*>?) {
                callback?.onFailed(error?.exception?.message, error?.statusCode)
            }
        })
    }
}
