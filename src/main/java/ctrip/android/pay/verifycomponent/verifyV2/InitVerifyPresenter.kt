/*
 * Drives the standard verification init and turns the result code it returns into dialogs. Code
 * 100000 hands the touch-pay and device data to the listener. Code 2 locks the page model and
 * offers the forgot-password flow. Code 6 offers password setup, which ends by calling
 * listener.execute(). Any other code goes to handleInitFailed, which offers listener.execute() or
 * reports a failed result to verifyCallback.
 */
package ctrip.android.pay.verifycomponent.verifyV2

import androidx.fragment.app.FragmentActivity

import ctrip.android.pay.business.common.model.CtripPaymentDeviceInfosModel
import ctrip.android.pay.business.utils.PayBusinessUtil
import ctrip.android.pay.foundation.http.PayHttpServerHelper
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.util.AlertUtils
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.verifycomponent.http.model.TouchPayInformation
import ctrip.android.pay.verifycomponent.model.PayVerifyPageViewModel

class InitVerifyPresenter(attachContext: FragmentActivity, pageModel: PayVerifyPageViewModel, verifyCallback: VerifyMethod.VerifyCallBack? = null, listener: BaseInitVerifyPresenter.IInitVerifyListener?) : BaseInitVerifyPresenter(attachContext, pageModel, verifyCallback, listener) {

    /**
     * The source argument is pageModel.source in the Qunar app and a fixed setup key otherwise.
     * The completion lambda copies this page's trace ids into the shared PayHttpServerHelper
     * fields before calling listener.execute().
     */
    private fun setPassword() {
        PayBusinessUtil.setPassword(attachContext, if (CtripPayInit.isQunarApp()) pageModel.source else "ctrip_prepaypwdcheck_pwdset", null, null, {

            PayHttpServerHelper.pageTraceId = pageModel.pageTraceId
            PayHttpServerHelper.paymentTraceId = pageModel.paymentTraceId

            listener?.execute()
        }, pageModel.isFullScreen,
                pageModel.orderInfo, pageModel.loadingStyle, pageModel.loadingText, PayHttpServerHelper.pageTraceId, PayHttpServerHelper.paymentTraceId)
    }

    /**
     * After the base handling, a dialog shows the server message. The first lambda calls
     * listener.execute(), and the second reports a failed result that carries only the requestID.
     */
    override fun handleInitFailed(msg: String?) {
        super.handleInitFailed(msg)
        AlertUtils.showExcute(attachContext, msg,
                PayResourcesUtil.getString(R.string.pay_know),
                PayResourcesUtil.getString(R.string.pay_sure), {
            listener?.execute()
        }, {

            verifyCallback?.onVerifyResult(buildFailedResult(pageModel.requestID))
        }, false, "")
    }

    override fun handleInitSuccessRC(rc: Int?, msg: String?, touchPayInformation: TouchPayInformation?,
                                     newCtripPaymentDeviceInfosModel: CtripPaymentDeviceInfosModel?, supportDegradeVerify: Boolean?, degradeVerifyData: String?) {
        // A null rc matches no branch and falls to else.
        when (rc) {
            100000 //初始化安全验证成功，进行下一步
            -> {
                listener?.onSucceed(touchPayInformation, newCtripPaymentDeviceInfosModel)
            }
            2 -> { //忘记密码
                // The page model is locked before the dialog is shown, whichever button is chosen.
                pageModel.lock = true
                // A null supportDegradeVerify counts as false, both for the button label here and
                // in the forgetPwd call.
                val leftButton: String = if (supportDegradeVerify == true) PayResourcesUtil.getString(R.string.pay_forget_vertifycode) else PayResourcesUtil.getString(R.string.pay_forget_pwd)
                AlertUtils.showExcute(attachContext, msg,
                        leftButton,
                        PayResourcesUtil.getString(R.string.pay_sure), {
                    forgetPwd(supportDegradeVerify ?: false, degradeVerifyData)
                }, {
                    verifyCallback?.onVerifyResult(buildFailedResult(pageModel.requestID))
                }, false, "")
            }
            // The server message is ignored here; the dialog uses a generic system-error text.
            6 -> { //返回错误码6，设置密码
                AlertUtils.showExcute(attachContext, PayResourcesUtil.getString(R.string.pay_common_system_error),
                        PayResourcesUtil.getString(R.string.pay_to_check),
                        PayResourcesUtil.getString(R.string.pay_sure), {
                    setPassword()
                }, {
                    verifyCallback?.onVerifyResult(buildFailedResult(pageModel.requestID))
                }, false, "")
            }
            else -> {
                // Every other code, such as 1, goes through handleInitFailed with the server
                // message and so reaches its dialog.
                handleInitFailed(msg)
            }
        }
    }
}
