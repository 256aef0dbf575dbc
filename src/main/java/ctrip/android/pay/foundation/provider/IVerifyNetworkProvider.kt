package ctrip.android.pay.foundation.provider

import ctrip.android.pay.foundation.http.PayRequest

/**
 * Sends the requests of the pay module's password verification; the host may set its own on
 * CtripPayInit, otherwise PayVerifyNetworkImpl is used.
 */
interface IVerifyNetworkProvider {
    fun <Req, Resp> sendRequest(request: PayRequest<Req, Resp>, callback: PayHttpAdapterCallback<Resp>?)
}
