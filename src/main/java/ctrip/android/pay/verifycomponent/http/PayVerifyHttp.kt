/*
 * Builds typed request bodies for a set of password and fingerprint verification services and
 * sends each one through the provider returned by PayPasswordUtil.getVerifyNetworkProvider().
 * Every public method fills a request model, wraps it in a PayRequest with a service name and
 * numeric service code, and hands it over with a callback. Device details pass through the private
 * convertDeviceInfo, which flattens CtripPaymentDeviceInfosModel into PayDeviceInformation. Three
 * methods wrap the caller's callback so that a response whose head code is not 100000 is reported
 * through onFailed, while the others pass the caller's callback through untouched. The object
 * holds no state, so calls are independent and may come in any order.
 */
package ctrip.android.pay.verifycomponent.http

import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.pay.business.common.model.CtripPaymentDeviceInfosModel
import ctrip.android.pay.business.http.model.PayDeviceInformation
import ctrip.android.pay.business.verify.fingeridentify.FingerprintFacade
import ctrip.android.pay.foundation.http.PayRequest
import ctrip.android.pay.foundation.listener.LoadingProgressListener
import ctrip.android.pay.foundation.provider.PayHttpAdapterCallback
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.verifycomponent.http.model.FingerPrintOperationRequestType
import ctrip.android.pay.verifycomponent.http.model.FingerPrintOperationResponseType
import ctrip.android.pay.verifycomponent.http.model.InitPwdAuthRequestType
import ctrip.android.pay.verifycomponent.http.model.InitPwdAuthResponseType
import ctrip.android.pay.verifycomponent.http.model.PwdAuthForgotPwdRequestType
import ctrip.android.pay.verifycomponent.http.model.PwdAuthForgotPwdResponseType
import ctrip.android.pay.verifycomponent.http.model.PwdAuthLossSmsCodeRequestType
import ctrip.android.pay.verifycomponent.http.model.PwdAuthLossSmsCodeResponseType
import ctrip.android.pay.verifycomponent.http.model.PwdAuthRequestType
import ctrip.android.pay.verifycomponent.http.model.PwdAuthResponseType
import ctrip.android.pay.verifycomponent.http.model.PwdAuthSendSmsRequestType
import ctrip.android.pay.verifycomponent.http.model.PwdAuthSendSmsResponseType
import ctrip.android.pay.verifycomponent.util.PayPasswordUtil
import ctrip.android.pay.view.fingeridentify.FingerSecurityUtil

/**
 * A stateless singleton. If getVerifyNetworkProvider() returns null, each safe call skips sending,
 * so the request never goes out and the caller's callback is never invoked.
 */
object PayVerifyHttp {

    /**
     * Returns null only when the whole model is null. A non-null model whose
     * mPayDeviceInformationModel is null still yields a PayDeviceInformation, with all six fields
     * null. The AppMethodBeat.o call in the early-return branch keeps every i call paired with an
     * o on each exit path.
     */
    private fun convertDeviceInfo(model: CtripPaymentDeviceInfosModel?): PayDeviceInformation? {
        AppMethodBeat.i(111049)
        model ?: run {
            AppMethodBeat.o(111049)
            return null
        }
        val information = PayDeviceInformation()
        information.devguid = model.mPayDeviceInformationModel?.deviceGUID
        information.devmod = model.mPayDeviceInformationModel?.deviceModel
        information.wifimac = model.mPayDeviceInformationModel?.wiFiMac
        information.imei = model.mPayDeviceInformationModel?.iMEI
        information.vendorid = model.mPayDeviceInformationModel?.vendorId
        information.keyguid = model.mPayDeviceInformationModel?.keyGUID
        AppMethodBeat.o(111049)
        return information
    }

    // 对应后端接口 ：initPwdAuth 31001503
    fun initVerifyData(loadingProgressListener: LoadingProgressListener?, requestID: String, sourceToken: String?, source: String?, authType: Int, ctripPaymentDeviceInfosModel: CtripPaymentDeviceInfosModel?, callback1: PayHttpAdapterCallback<InitPwdAuthResponseType>?, hideLoading: Boolean = false, loadingStyle: Int = 1, loadingText: String = "") {
        // Sends initPwdAuth (31001503). keyGuid is taken from the outer model's mKeyGUID, while
        // deviceInfo.keyguid is taken from the nested model's keyGUID, so the two come from
        // different sources. With the defaults, hideLoading false turns needPayLoading on, and
        // loadingStyle 1 and loadingText go into PayLoading together with the listener. The
        // response reaches callback1 with no head-code check in this method.
        AppMethodBeat.i(110882)
        val requestType = InitPwdAuthRequestType()
        requestType.deviceInfo = convertDeviceInfo(ctripPaymentDeviceInfosModel)
        requestType.requestId = requestID
        requestType.keyGuid = ctripPaymentDeviceInfosModel?.mKeyGUID
        requestType.source = source
        requestType.sourceToken = sourceToken
        requestType.fingerPrintType = 0
        requestType.authType = authType

        val builder: PayRequest<InitPwdAuthRequestType, InitPwdAuthResponseType> = PayRequest.Builder<InitPwdAuthRequestType, InitPwdAuthResponseType>()
                .serviceCode("initPwdAuth")
                .serviceNumCode("31001503")
                .setBodyData(requestType)
                .needPayLoading(!hideLoading)
                .responseClass(InitPwdAuthResponseType::class.java)
                .setPayLoading(PayRequest.PayLoading(null, loadingText, null, loadingStyle, loadingProgressListener, null))
                .build()
        PayPasswordUtil.getVerifyNetworkProvider()?.sendRequest(builder, callback1)
        AppMethodBeat.o(110882)
    }

    fun operateFingerPrint(token: String, sourceToken: String, source: String?,
                           fingerPrintType: Int?, sdata: String?, nonce: String?,
                           pwdVerifyToken: String?, ctripPaymentDeviceInfosModel: CtripPaymentDeviceInfosModel?,
                           resultCallback: PayHttpAdapterCallback<FingerPrintOperationResponseType>?,
                           loadingProgressListener: LoadingProgressListener? = null) {
        // Sends fingerPrintOperation (31001504) with operateType fixed at 1, and turns a null
        // fingerPrintType into 0. The device model is not put into the request body. It is read
        // only after a successful response, to supply the GUID stored with the returned key.
        // needPayLoading is not set here, and only the listener is given to PayLoading.
        AppMethodBeat.i(110939)
        val requestType = FingerPrintOperationRequestType()
        requestType.operateType = 1
        requestType.token = token
        requestType.sourceToken = sourceToken
        requestType.source = source
        requestType.fingerPrintType = fingerPrintType ?: 0
        requestType.secretData = sdata
        requestType.nonce = nonce
        requestType.pwdVerifyToken = pwdVerifyToken
        val request = PayRequest.Builder<FingerPrintOperationRequestType, FingerPrintOperationResponseType>()
                .serviceCode("fingerPrintOperation")
                .serviceNumCode("31001504")
                .setBodyData(requestType)
                .setPayLoading(PayRequest.PayLoading(null, null, null, null, loadingProgressListener, null))
                .responseClass(FingerPrintOperationResponseType::class.java)
                .build()
        PayPasswordUtil.getVerifyNetworkProvider()?.sendRequest(request, object : PayHttpAdapterCallback<FingerPrintOperationResponseType> {
            override fun onFailed(msg: String?, code: Int?) {
                AppMethodBeat.i(110738)
                resultCallback?.onFailed(msg, code)
                AppMethodBeat.o(110738)
            }

            override fun onSucceed(result: FingerPrintOperationResponseType?) {
                // A missing result or head gives a null code, which is not 100000. In that case
                // the caller gets onFailed with a null message and code, and no key data is
                // written.
                AppMethodBeat.i(110730)
                // 100000 表示请求成功
                if (result?.head?.code != 100000) {
                    resultCallback?.onFailed(result?.head?.message, result?.head?.code)
                    AppMethodBeat.o(110730)
                    return
                }

                // isSuccess stays false unless the write call returns true. If anything in the try
                // block throws, the exception is logged and isSuccess also stays false, so the
                // caller sees onFailed.
                var isSuccess = false
                try {
                    val publicKey: String? = result.publicKey
                    val keyGUID: String? = result.keyGuid
                    val pubKeyGUID: String = ctripPaymentDeviceInfosModel?.mPayDeviceInformationModel?.deviceGUID ?: ""

                    // The public key and its GUID come from the response. The device GUID falls
                    // back to an empty string when the model or its nested info is null. The
                    // fingerprint-id refresh that follows runs whenever this write returns without
                    // throwing, even when it returns false.
                    isSuccess = FingerSecurityUtil.writeFinegerSecurityInfoToSdcard(publicKey, keyGUID, pubKeyGUID)

                    // 更新本地指纹绑定信息
                    FingerprintFacade.updateFingerprintIds()
                } catch (e: Throwable) {
                    PayLogUtil.logExceptionWithDevTrace(e, "o_pay_finger_save_error")
                    e.printStackTrace()
                }
                // Execution only reaches this point when the head code is 100000. A failed or
                // throwing write is therefore reported as onFailed(message, 100000), carrying the
                // server's success code rather than an error code.
                if (isSuccess) {
                    resultCallback?.onSucceed(result)
                } else {
                    resultCallback?.onFailed(result?.head?.message, result?.head?.code)
                }
                AppMethodBeat.o(110730)
            }
        })
        AppMethodBeat.o(110939)
    }

    fun sendForgotPwd(nonce: String?, ctripPaymentDeviceInfosModel: CtripPaymentDeviceInfosModel?, resultCallback: PayHttpAdapterCallback<PwdAuthForgotPwdResponseType>) {
        // Sends pwdAuthForgotPwd (31001506) with only the device info and nonce. No loading
        // settings are given. resultCallback receives the provider's response directly, with no
        // head-code check in this method.
        AppMethodBeat.i(110991)
        val requestType = PwdAuthForgotPwdRequestType()
        requestType.deviceInfo = convertDeviceInfo(ctripPaymentDeviceInfosModel)
        requestType.nonce = nonce

        val request = PayRequest.Builder<PwdAuthForgotPwdRequestType, PwdAuthForgotPwdResponseType>()
                .serviceCode("pwdAuthForgotPwd")
                .serviceNumCode("31001506")
                .setBodyData(requestType)
                .responseClass(PwdAuthForgotPwdResponseType::class.java)
                .build()
        PayPasswordUtil.getVerifyNetworkProvider()?.sendRequest(request, resultCallback)

        AppMethodBeat.o(110991)
    }

    fun sendLossSmsCodeRequset(payMethod: Int?, nonce: String?, infosModel: CtripPaymentDeviceInfosModel?, resultCallback: PayHttpAdapterCallback<PwdAuthLossSmsCodeResponseType>?) {
        // Sends pwdAuthLossSmsCode (31001507). A null payMethod is sent as 0.
        AppMethodBeat.i(111016)
        val requestType = PwdAuthLossSmsCodeRequestType()
        requestType.deviceInfo = convertDeviceInfo(infosModel)
        requestType.nonce = nonce
        requestType.payMethod = payMethod ?: 0
        val request = PayRequest.Builder<PwdAuthLossSmsCodeRequestType, PwdAuthLossSmsCodeResponseType>()
                .serviceCode("pwdAuthLossSmsCode")
                .serviceNumCode("31001507")
                .setBodyData(requestType)
                .responseClass(PwdAuthLossSmsCodeResponseType::class.java)
                .build()
        PayPasswordUtil.getVerifyNetworkProvider()?.sendRequest(request, object : PayHttpAdapterCallback<PwdAuthLossSmsCodeResponseType> {
            override fun onFailed(msg: String?, code: Int?) {
                AppMethodBeat.i(110792)
                resultCallback?.onFailed(msg, code)
                AppMethodBeat.o(110792)
            }

            override fun onSucceed(result: PwdAuthLossSmsCodeResponseType?) {
                AppMethodBeat.i(110783)
                if (result?.head?.code == 100000) {
                    resultCallback?.onSucceed(result)
                } else {
                    // Calls the wrapper's own onFailed, which forwards to resultCallback.
                    // Server-side error codes and transport failures therefore reach the caller
                    // through the same method. A null head gives a null message and code.
                    onFailed(result?.head?.message, result?.head?.code)
                }
                AppMethodBeat.o(110783)
            }
        })
        AppMethodBeat.o(111016)
    }

    fun sendVerifySms(requestId: String?, sourceToken: String?, source: String?,
                      merchantId: String?, phoneNo: String?, nonce: String?, phoneCountryCode: String?,
                      resultCallback: PayHttpAdapterCallback<PwdAuthSendSmsResponseType>?,
                      loading: LoadingProgressListener?, hideLoading: Boolean = false) {
        // Sends pwdAuthSendSms (31001703). A null phoneNo or nonce is replaced by an empty string,
        // whereas requestId, source, sourceToken, merchantId and phoneCountryCode are passed on as
        // given, including null.
        AppMethodBeat.i(110972)
        val requestType = PwdAuthSendSmsRequestType()
        requestType.requestId = requestId
        requestType.source = source
        requestType.sourceToken = sourceToken
        requestType.merchantId = merchantId
        requestType.phoneNo = phoneNo ?: ""
        requestType.nonce = nonce ?: ""
        requestType.phoneCountryCode = phoneCountryCode

        val request = PayRequest.Builder<PwdAuthSendSmsRequestType, PwdAuthSendSmsResponseType>()
                .serviceCode("pwdAuthSendSms")
                .serviceNumCode("31001703")
                .setBodyData(requestType)
                .needPayLoading(!hideLoading)
                .responseClass(PwdAuthSendSmsResponseType::class.java)
                .setPayLoading(PayRequest.PayLoading(null, null, null, null, loading, null))
                .build()
        PayPasswordUtil.getVerifyNetworkProvider()?.sendRequest(request, object : PayHttpAdapterCallback<PwdAuthSendSmsResponseType> {
            override fun onFailed(msg: String?, code: Int?) {
                AppMethodBeat.i(110836)
                resultCallback?.onFailed(msg, code)
                AppMethodBeat.o(110836)
            }

            override fun onSucceed(result: PwdAuthSendSmsResponseType?) {
                AppMethodBeat.i(110825)
                // Routes results the same way as sendLossSmsCodeRequset. Any code other than
                // 100000, including null, goes through this object's onFailed to
                // resultCallback.onFailed, and only 100000 reaches onSucceed.
                if (result?.head?.code != 100000) {
                    onFailed(result?.head?.message, result?.head?.code)
                } else {
                    resultCallback?.onSucceed(result)
                }
                AppMethodBeat.o(110825)
            }
        })
        AppMethodBeat.o(110972)
    }

    // 支付密码校验，加入公共的loading。
    fun verifyIdentity(verifyRequest: PwdAuthRequestType?,
                                      loadingProgressListener: LoadingProgressListener?,
                                      callback1: PayHttpAdapterCallback<PwdAuthResponseType>?,
                                      hideLoading: Boolean = false) {
        // Sends pwdAuth (31001702) with the caller-built PwdAuthRequestType as the body, which may
        // be null. Unlike the other senders, this method adds no fields of its own. hideLoading
        // true turns loading off through needPayLoading(false). callback1 receives the response
        // with no head-code check in this method.
        AppMethodBeat.i(110906)
        val request = PayRequest.Builder<PwdAuthRequestType, PwdAuthResponseType>()
                .serviceCode("pwdAuth")
                .serviceNumCode("31001702")
                .setBodyData(verifyRequest)
                .needPayLoading(!hideLoading)
                .responseClass(PwdAuthResponseType::class.java)
                .setPayLoading(PayRequest.PayLoading(null, null, null, null, loadingProgressListener, null))
                .build()

        PayPasswordUtil.getVerifyNetworkProvider()?.sendRequest(request, callback1)
        AppMethodBeat.o(110906)
    }

}
