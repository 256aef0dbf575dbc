/*
 * Drives pay-password setup: it sends an SMS code, submits the new password with that code, and
 * reports the outcome through the IPayCallback. getVerCodeServer and setPasswordWithServer each
 * call PayVerifySotpClient and branch on the response head code. The view is told when the SMS is
 * sent, and the callback gets a PaySetPasswordResultStatus result built from the model's password
 * token. After a successful set, a finger-pay guide dialog may be shown first, and the callback
 * fires only once that dialog ends. Failed set attempts are counted across calls, and the third
 * failure ends the flow with a failed result.
 */
package ctrip.android.pay.verifycomponent.setpassword

import android.content.Context
import androidx.fragment.app.FragmentActivity

import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.business.openapi.IPayCallback
import ctrip.android.pay.foundation.http.model.PayHttpBaseAdapterResponse
import ctrip.android.pay.foundation.provider.PayHttpAdapterCallback
import ctrip.android.pay.foundation.util.AlertUtils
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.verifycomponent.guide.PayFingerForChoicePresenter
import ctrip.android.pay.verifycomponent.guide.PayForChoiceDialog
import ctrip.android.pay.verifycomponent.guide.PayForChoiceFragment
import ctrip.android.pay.verifycomponent.model.PaySetPasswordModel
import ctrip.android.pay.verifycomponent.model.PaySetPasswordResultStatus
import ctrip.android.pay.verifycomponent.sotp.PayVerifySotpClient
import ctrip.android.pay.verifycomponent.sotp.model.SetPayPwdResponse
import ctrip.android.pay.verifycomponent.util.VerifyUtils
import ctrip.android.pay.verifycomponent.verify.IVerifyPasswordView
import ctrip.android.pay.verifycomponent.verify.VerifyFingerOpenDelegate

import java.util.concurrent.atomic.AtomicInteger

class PayPasswordSetHelper(
        private val context: FragmentActivity?,
        internal val model: PaySetPasswordModel?,
        private val iView: IVerifyPasswordView?,
        internal val callback: IPayCallback?
) {

    /**
     * Counts onFailed calls from setPasswordWithServer for the helper's whole lifetime and is
     * never reset, so only the third failure meets the == 3 check; a fourth or later failure falls
     * back to the ordinary handling.
     */
    private val countDownServer = AtomicInteger(0)


    /**
     * Builds a finger-open delegate from the init model's token, ext, source and order info plus
     * the protocol title and URL, then shows the choice dialog; finalCallBack runs on both success
     * and cancel, so the caller's result is delivered either way.
     */
    private fun guideFingerOpen(finalCallBack: () -> Unit) {
        val delegate = VerifyFingerOpenDelegate(
                context,
                "",
                model?.initModel?.passwordToken ?: "",
                requestID = "",
                ext = model?.initModel?.ext,
                source = model?.initModel?.source,
                logType = "setPsw",
                proTitle = model?.protocolTitle,
                proUrl = model?.protocolUrl,
                orderInfo = model?.initModel?.orderInfo
        )
        //指纹引导
        val presenter = PayFingerForChoicePresenter(delegate)
        val dialog = PayForChoiceDialog(context, presenter)
        dialog.setOperationCallback(object : PayForChoiceFragment.OperationCallback {
            override fun onSuccess(context: Context?) {
                finalCallBack.invoke()
            }

            override fun onCancel(context: Context?) {
                finalCallBack.invoke()

            }

        })
        dialog.showDialog()
    }

    //获取短信验证码
    fun getVerCodeServer() {
        // Requests an SMS code for safePhone as it stands; unlike setPasswordWithServer, it does
        // not fall back to defaultSafePhone when that is blank.
        PayVerifySotpClient.sendVerifyCodeServer(
                model?.safePhone,
                model?.initModel?.passwordToken,
                3,
                model?.countryCode, object : PayHttpAdapterCallback<PayHttpBaseAdapterResponse> {
            override fun onSucceed(response: PayHttpBaseAdapterResponse?) {
                when (response?.head?.code) {
                    100000 -> {
                        //获取验证码成功
                        iView?.getSMSSuccess()
                    }
                    4001 -> {
                        //支付密码已经设置过
                        AlertUtils.showSingleButtonExcute(context,
                                response?.head?.message,
                                PayResourcesUtil.getString(2131887989)
                        ) {
                            // The alert's only button hands PASSWORD_EXIST to the caller, which
                            // ends the flow instead of letting the user go on.
                            callback?.onCallback(PaySetPasswordResultStatus.PASSWORD_EXIST.getPasswordResult(model?.initModel?.passwordToken))
                        }
                    }
                    // This code and every other non-success code go to onFailed, which only shows
                    // the server message as a toast.
                    1403041 -> {
                        onFailed(response?.head?.message, response?.head?.code)
                    }

                    else -> {
                        onFailed(response?.head?.message, response?.head?.code)
                    }
                }
            }

            // Also receives transport failures directly; no failure counter applies here, unlike
            // the set-password path.
            override fun onFailed(message: String?, errorCode: Int?) {
                CommonUtil.showToast(message)
            }
        })
    }

    fun setPasswordWithServer(verCode: String?) {
        // Example: a safePhone of "" or "  " sends defaultSafePhone, while any non-blank safePhone
        // is sent unchanged.
        val phoneNumber = if (model?.safePhone.isNullOrBlank()) model?.defaultSafePhone else model?.safePhone
        PayVerifySotpClient.sendSetPwdServer(
                model?.initModel?.passwordToken,
                model?.password,
                phoneNumber,
                verCode,
                model?.countryCode, object : PayHttpAdapterCallback<SetPayPwdResponse> {
            override fun onSucceed(response: SetPayPwdResponse?) {
                if (response?.head?.code == 100000) {
                    CommonUtil.showToast(PayResourcesUtil.getString(2131888139))
                    //支持指纹且需要引导时，引导开通指纹
                    if (model?.supportFinger == true && VerifyUtils.shouldGuideFingerPay()) {
                        // The success result is held back until the guide dialog closes.
                        guideFingerOpen {
                            callback?.onCallback(PaySetPasswordResultStatus.PASSWORD_SET_SUCCESS.getPasswordResult(model?.initModel?.passwordToken))
                        }
                    } else {
                        callback?.onCallback(PaySetPasswordResultStatus.PASSWORD_SET_SUCCESS.getPasswordResult(model?.initModel?.passwordToken))
                    }

                } else if (response?.head?.code == 204) {
                    // Code 204 only shows the message and is not routed to onFailed, so it does
                    // not advance countDownServer.
                    CommonUtil.showToast(response?.head?.message)
                } else {
                    // Other codes are passed into onFailed so that they count toward the
                    // three-failure limit.
                    onFailed(response?.head?.message, response?.head?.code)
                }
            }

            override fun onFailed(message: String?, errorCode: Int?) {
                // incrementAndGet returns the new count: failures one and two take the else
                // branch, and the third logs a dev trace, shows a toast and reports
                // PASSWORD_SET_FAILED.
                if (countDownServer.incrementAndGet() == 3) {
                    PayLogUtil.payLogDevTrace("o_pay_setpassword_exceeded_times", "error more than 3 times")
                    CommonUtil.showToast(PayResourcesUtil.getString(2131888130))
                    callback?.onCallback(PaySetPasswordResultStatus.PASSWORD_SET_FAILED.getPasswordResult(model?.initModel?.passwordToken))
                } else {
                    // A 4001 that arrives as the third failure is reported as failed, not as
                    // existing, because the count check runs first.
                    if (errorCode == 4001) {
                        //支付密码已经设置过
                        AlertUtils.showSingleButtonExcute(context,
                                message,
                                PayResourcesUtil.getString(2131887989)
                        ) {
                            callback?.onCallback(PaySetPasswordResultStatus.PASSWORD_EXIST.getPasswordResult(model?.initModel?.passwordToken))
                        }
                    } else {
                        CommonUtil.showToast(message)
                    }
                }
            }
        })
    }
}
