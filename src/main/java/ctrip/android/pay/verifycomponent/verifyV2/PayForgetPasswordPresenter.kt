package ctrip.android.pay.verifycomponent.verifyV2

import androidx.fragment.app.FragmentActivity

import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.business.common.model.CtripPaymentDeviceInfosModel
import ctrip.android.pay.business.common.util.DeviceInfos
import ctrip.android.pay.foundation.provider.PayHttpAdapterCallback
import ctrip.android.pay.verifycomponent.http.PayVerifyHttp
import ctrip.android.pay.verifycomponent.http.model.PwdAuthForgotPwdResponseType
import ctrip.android.pay.verifycomponent.model.PayVerifyPageViewModel

/**
 * Forgot password: asks the service how the user may go on (degrade verification or the
 * forgot-password page) and reports that to the caller as a failed result carrying the degrade data.
 */
class PayForgetPasswordPresenter(
    val attachContext: FragmentActivity?,
    val pageModel: PayVerifyPageViewModel,
    val verifyCallback: VerifyMethod.VerifyCallBack?
) {

    /**
     * succeed receives the message, whether degrade is supported and the degrade data; without it
     * the answer goes through handleDegradeVerify.
     */
    fun forgetPasswordHandle(succeed: ((String, Boolean, String) -> Unit)? = null) {
        DeviceInfos.getInstance().handlerGetDeviceInfos(object : DeviceInfos.GetDeviceInfosListener {
            override fun onGetDeviceInfos(infosModel: CtripPaymentDeviceInfosModel?, isReadSuccess: Boolean) {
                PayVerifyHttp.sendForgotPwd(pageModel.nonce, infosModel, object : PayHttpAdapterCallback<PwdAuthForgotPwdResponseType> {
                    override fun onSucceed(response: PwdAuthForgotPwdResponseType?) {
                        if (succeed != null) {
                            succeed(response?.resultMessage ?: "", response?.supportDegradeVerify ?: false, response?.degradeVerifyData ?: "")
                        } else {
                            handleDegradeVerify(response?.supportDegradeVerify, response?.degradeVerifyData)
                        }
                    }

                    override fun onFailed(errorMsg: String?, errorCode: Int?) {
                        CommonUtil.showToast(errorMsg)
                    }
                })
            }
        })
    }

    fun handleDegradeVerify(supportDegradeVerify: Boolean?, degradeVerifyData: String?) {
        val result = buildFailedResult(pageModel.requestID, "")
        result.put("extData", buildeDegradeVerifyData(supportDegradeVerify, degradeVerifyData, pageModel.forgotPasswordUrl))
        verifyCallback?.onVerifyResult(result)
    }
}
