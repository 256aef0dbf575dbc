/*
 * Runs the pre-verification setup for calls started outside the normal payment page, and picks the
 * follow-up step from pageModel.apiCallType. The init block sets pageModel.verifyType as soon as
 * the presenter is built. startInitVerify runs the base initialisation straight away, except for
 * type 2, where a fingerprint check must pass first. Once the base init succeeds,
 * handleInitSuccessRC sends an SMS, starts a forgot-password flow, hands off to
 * PwdLossSmsCodePresenter, or passes the touch-pay data to the listener. Every failure is reported
 * through verifyCallback, keyed by pageModel.requestID.
 */
package ctrip.android.pay.verifycomponent.verifyV2

import androidx.fragment.app.FragmentActivity

import ctrip.android.pay.business.common.model.CtripPaymentDeviceInfosModel
import ctrip.android.pay.foundation.provider.PayHttpAdapterCallback
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.verifycomponent.http.PayVerifyHttp
import ctrip.android.pay.verifycomponent.http.model.PwdAuthSendSmsResponseType
import ctrip.android.pay.verifycomponent.http.model.TouchPayInformation
import ctrip.android.pay.verifycomponent.model.PayVerifyPageViewModel

class FrontInitVerifyPresenter(attachContext: FragmentActivity, pageModel: PayVerifyPageViewModel, verifyCallback: VerifyMethod.VerifyCallBack? = null, listener: BaseInitVerifyPresenter.IInitVerifyListener?) : BaseInitVerifyPresenter(attachContext, pageModel, verifyCallback, listener) {

    /**
     * Builds the SMS request entirely from pageModel fields. The final verify result then depends
     * on this request, not on the init: success carries an empty string and failure carries the
     * server message.
     */
    private fun sendSmSCode() {
        PayVerifyHttp.sendVerifySms(pageModel.requestID, pageModel.sourceToken, pageModel.source, pageModel.merchantId, pageModel.authInfo?.phoneNo, pageModel.nonce, pageModel.countryCode,
                object : PayHttpAdapterCallback<PwdAuthSendSmsResponseType> {
                    override fun onSucceed(response: PwdAuthSendSmsResponseType?) {
                        verifyCallback?.onVerifyResult(buildSucceedResult(pageModel.requestID, ""))
                    }

                    override fun onFailed(message: String?, errorCode: Int?) {
                        verifyCallback?.onVerifyResult(buildFailedResult(pageModel.requestID, message))
                    }
                }, null, pageModel.hideLoading)
    }

    /**
     * After the base handling runs, the failure goes straight to verifyCallback with no dialog or
     * retry, unlike InitVerifyPresenter.
     */
    override fun handleInitFailed(msg: String?) {
        super.handleInitFailed(msg)
        verifyCallback?.onVerifyResult(buildFailedResult(pageModel.requestID, msg))
    }

    /**
     * rc is never checked here, so only apiCallType decides the branch. For types 4, 5 and 6 the
     * listener is not notified, and the outcome reaches the caller only through verifyCallback or
     * the delegated presenter.
     */
    override fun handleInitSuccessRC(rc: Int?, msg: String?, touchPayInformation: TouchPayInformation?,
                                     newCtripPaymentDeviceInfosModel: CtripPaymentDeviceInfosModel?, supportDegradeVerify: Boolean?, degradeVerifyData: String?) {
        // apiCallType 4: send SMS, 5: forgot password, 6: SMS degrade
        if (pageModel.apiCallType == 4 || pageModel.apiCallType == 6 || pageModel.apiCallType == 5){
            if (pageModel.apiCallType == 4){
                PayLogUtil.payLogDevTrace("o_pay_start_verify_type", "前置发送短信")
                sendSmSCode()
            }
            else if(pageModel.apiCallType == 5){
                PayLogUtil.payLogDevTrace("o_pay_start_verify_type", "前置忘记密码")
                // Even this path reports a failed result. Its "extData" entry holds the degrade
                // flag and data that forgetPwd hands back, together with
                // pageModel.forgotPasswordUrl. No result is sent when verifyCallback is null.
                forgetPwd(null,null){
                    message: String, supportDegrade: Boolean, data: String ->
                    val callback = verifyCallback
                    if (callback != null) {
                        val failedData = buildFailedResult(pageModel.requestID, message)
                        failedData.put("extData" , buildeDegradeVerifyData(supportDegrade, data, pageModel.forgotPasswordUrl))
                        callback.onVerifyResult(failedData)
                    }
                }
            }
            else if(pageModel.apiCallType == 6){
                PayLogUtil.payLogDevTrace("o_pay_start_verify_type", "前置短信降级")
                // Reporting moves to PwdLossSmsCodePresenter, which receives verifyCallback. A
                // null nonce is passed as an empty string.
                var  mPwdLossSmsCodePresenter = PwdLossSmsCodePresenter(pageModel, verifyCallback)
                mPwdLossSmsCodePresenter.lossSmsCode(attachContext, pageModel?.payMethod, pageModel?.nonce
                        ?: "", true)
            }

        }
        else{
            listener?.onSucceed(touchPayInformation, newCtripPaymentDeviceInfosModel)
        }
    }

    init {
        // Runs at construction, before startInitVerify. For example, apiCallType 4 gives
        // verifyType 1, while apiCallType 5 gives 0.
        pageModel.verifyType =  if(pageModel.apiCallType == 3 || pageModel.apiCallType == 6 || pageModel.apiCallType == 4) 1 else 0
    }

    override fun startInitVerify() {
        // apiCallType 2: fingerprint verification
        if(pageModel.apiCallType != 2 ){
            super.startInitVerify()
        }
        else{
            // Only the comparison of newFingerSwitch with "B" reaches FingerVerifyTools. The first
            // lambda starts the base init, so the server init runs only after a passed fingerprint
            // check. The second lambda reports failure with the given message and error code.
            FingerVerifyTools(attachContext, pageModel?.abTestInfo?.newFingerSwitch == "B",{
                super.startInitVerify()
            },{
                msg: String, errorCode:Int ->
                    verifyCallback?.onVerifyResult(buildFailedResult(pageModel.requestID, msg, errorCode))
            }).startFinger()
        }
    }
}
