/*
 * Each method builds the request body for one set-password service and replaces every null
 * argument with an empty string. It then wraps the body in a PayRequest that asks for the pay
 * loading and names the response class to parse into. Finally it hands the request to the provider
 * that PayPasswordUtil gets from CtripPayInit. The three methods share no state and can be called
 * in any order, but setting the password normally needs the SMS code sent first when the page asks
 * for a phone.
 */
package ctrip.android.pay.verifycomponent.sotp

import ctrip.android.pay.foundation.http.PayRequest
import ctrip.android.pay.foundation.http.model.PayHttpBaseAdapterResponse
import ctrip.android.pay.foundation.provider.PayHttpAdapterCallback
import ctrip.android.pay.verifycomponent.sotp.model.PayPwdGuideInitRequest
import ctrip.android.pay.verifycomponent.sotp.model.PayPwdGuideInitResponse
import ctrip.android.pay.verifycomponent.sotp.model.PaySendVerifyCodeRequest
import ctrip.android.pay.verifycomponent.sotp.model.SetPayPwdRequest
import ctrip.android.pay.verifycomponent.sotp.model.SetPayPwdResponse
import ctrip.android.pay.verifycomponent.util.PayPasswordUtil

/**
 * The set-password services: guide init (32007002), SMS code (32000301) and set password
 * (32007003), sent through the verify network provider. Callers read the head code themselves.
 */
object PayVerifySotpClient {

    @JvmStatic
    fun sendGuidPwdInitServer(source: String?, token: String?, ext: String?, callback: PayHttpAdapterCallback<PayPwdGuideInitResponse>?) {
        val body = PayPwdGuideInitRequest()
        // Null token, source or ext become empty strings, so no body field is ever null.
        body.token = token ?: ""
        body.pageSource = source ?: ""
        body.extend = ext ?: ""
        val request = PayRequest.Builder<PayPwdGuideInitRequest, PayPwdGuideInitResponse>()
            .serviceCode("payPwdGuideInit")
            .serviceNumCode("32007002")
            .setBodyData(body)
            .needPayLoading(true)
            .responseClass(PayPwdGuideInitResponse::class.java)
            .build()
        // With no provider configured, ?. skips the send, so nothing is requested and the callback
        // is never called.
        PayPasswordUtil.getVerifyNetworkProvider()?.sendRequest(request, callback)
    }

    /** Sends an SMS code to phone; type names the scene (3 is setting the password). */
    @JvmStatic
    fun sendVerifyCodeServer(phone: String?, token: String?, type: Int, countryCode: String?, callback: PayHttpAdapterCallback<PayHttpBaseAdapterResponse>?) {
        val body = PaySendVerifyCodeRequest()
        body.type = type
        // The token goes in reservedValue and the phone in params, not in fields named after them.
        body.reservedValue = token ?: ""
        body.params = phone ?: ""
        body.countryCode = countryCode ?: ""
        val request = PayRequest.Builder<PaySendVerifyCodeRequest, PayHttpBaseAdapterResponse>()
            .serviceCode("sendVerifyCode")
            .serviceNumCode("32000301")
            .setBodyData(body)
            .needPayLoading(true)
            .responseClass(PayHttpBaseAdapterResponse::class.java)
            .build()
        // Same rule as the other sends: no provider means no request and no callback.
        PayPasswordUtil.getVerifyNetworkProvider()?.sendRequest(request, callback)
    }

    @JvmStatic
    fun sendSetPwdServer(token: String?, password: String?, phone: String?, verifyCode: String?, countryCode: String?, callback: PayHttpAdapterCallback<SetPayPwdResponse>?) {
        val body = SetPayPwdRequest()
        body.token = token ?: ""
        body.password = password ?: ""
        body.phoneNo = phone ?: ""
        body.verifyCode = verifyCode ?: ""
        // Every argument can be null; each one is sent as an empty string in that case.
        body.countryCode = countryCode ?: ""
        val request = PayRequest.Builder<SetPayPwdRequest, SetPayPwdResponse>()
            .serviceCode("setPayPwd")
            .serviceNumCode("32007003")
            .setBodyData(body)
            .needPayLoading(true)
            .responseClass(SetPayPwdResponse::class.java)
            .build()
        // The callback gets a SetPayPwdResponse, whose head code carries the outcome.
        PayPasswordUtil.getVerifyNetworkProvider()?.sendRequest(request, callback)
    }
}
