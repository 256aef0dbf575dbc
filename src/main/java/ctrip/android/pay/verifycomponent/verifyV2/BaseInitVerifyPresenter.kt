/*
 * Base presenter for starting password verification: startInitVerify first reads device info, then
 * initVerifyType requests init data through PayVerifyHttp. On success it clears any
 * fingerprint-pay loading, copies the response into the shared pageModel, and passes the result
 * code to handleInitSuccessRC. On failure it calls handleInitFailed. Subclasses override those
 * hooks and setVerifyLoading to react to the result. The same pageModel is later read by the
 * forgot-password and fingerprint-guide flows, for example the nonce and leadInfo stored here, and
 * every outcome of those flows is reported through verifyCallback.
 */
package ctrip.android.pay.verifycomponent.verifyV2

import android.content.Context
import android.util.Base64

import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.env.Env
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.pay.business.common.model.CtripPaymentDeviceInfosModel
import ctrip.android.pay.business.common.util.DeviceInfos
import ctrip.android.pay.business.dialog.util.PayCustomDialogUtil
import ctrip.android.pay.business.verify.fingeridentify.FingerPassUtil
import ctrip.android.pay.foundation.listener.LoadingProgressListener
import ctrip.android.pay.foundation.provider.PayHttpAdapterCallback
import ctrip.android.pay.foundation.util.CodeBasedThemeHelper
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.foundation.viewmodel.PayLeadInfoModel
import ctrip.android.pay.verifycomponent.guide.PayForChoiceFragment
import ctrip.android.pay.verifycomponent.http.PayVerifyHttp
import ctrip.android.pay.verifycomponent.http.model.FingerPrintOperationResponseType
import ctrip.android.pay.verifycomponent.http.model.InitPwdAuthResponseType
import ctrip.android.pay.verifycomponent.http.model.TouchPayInformation
import ctrip.android.pay.verifycomponent.model.PayPasswordABTestModel
import ctrip.android.pay.verifycomponent.model.PayVerifyPageViewModel
import ctrip.android.pay.verifycomponent.util.PayPasswordUtil
import ctrip.android.pay.verifycomponent.util.VerifyUtils
import ctrip.foundation.util.RSAUtil

import java.net.URLEncoder

import org.json.JSONObject

/**
 * 验密开始时，初始化工作的基类
 */
open class BaseInitVerifyPresenter(
        val attachContext: FragmentActivity,
        val pageModel: PayVerifyPageViewModel,
        val verifyCallback: VerifyMethod.VerifyCallBack? = null,
        val listener: IInitVerifyListener?
    ) {
    init {
        AppMethodBeat.i(115377)
        AppMethodBeat.o(115377)
    }

    /**
     * 初始化 VerifyPageModel
     */
    private fun buildPageModel(response: InitPwdAuthResponseType?) {
        // Copies the init response into pageModel field by field. Every field is read through
        // response?, so a null response still runs to the end and leaves most fields null.
        AppMethodBeat.i(115494)
        // The nonce never becomes null; a missing value is stored as an empty string.
        pageModel.nonce = response?.nonce ?: ""
        pageModel.title = response?.title
        val subTitle = pageModel.subTitle
        // The server subtitle is used only when the caller has not already set a non-blank one, so
        // a preset subtitle such as "Pay ¥10" is kept.
        if (subTitle == null || subTitle.isBlank()) {
            pageModel.subTitle = response?.subTitle
        }
        // The color is applied to the shared verify theme only when parseColor yields a non-null
        // value; otherwise the current theme color stays as it is.
        val backgroundColor = with(ViewUtil) { response?.backgroundColor.parseColor() }
        backgroundColor?.apply {
            CodeBasedThemeHelper.setVerifyPasswordPrimary(backgroundColor)
        }
        pageModel.forgotPasswordUrl = response?.forgotPasswordUrl
        pageModel.protocolTitle = response?.protocolTitle
        pageModel.protocolUrl = response?.protocolUrl
        // When abTestInfo is null or blank, the previous pageModel.abTestInfo is not touched. A
        // parse error inside customTry also leaves it unchanged.
        if (response?.abTestInfo != null && !response.abTestInfo.isNullOrBlank()) {
            ViewUtil.customTry(this) {
                pageModel.abTestInfo = JSON.parseObject(response.abTestInfo, PayPasswordABTestModel::class.java)
            }
        }
        pageModel.keyboardTitle = response?.keyboardTitle
        pageModel.pwdModuleStatus = response?.pwdModuleStatus
        // leadInfo comes from the first guideInfos entry whose guideType converts to 1. With no
        // matching entry, an empty string is still parsed and assigned, so leadInfo is overwritten
        // on every call unless parsing throws inside customTry.
        ViewUtil.customTry(this) {
            val leadInfoString = response?.guideInfos?.firstOrNull {
                it.guideType?.toInt() == 1
            }?.guideData ?: ""
            pageModel.leadInfo = JSON.parseObject(leadInfoString, PayLeadInfoModel::class.java)
        }
        AppMethodBeat.o(115494)
    }

    /**
     * 初始化验证方式
     */
    private fun initVerifyType(ctripPaymentDeviceInfosModel: CtripPaymentDeviceInfosModel?) {
        // Sends the init request. The loading listener comes from setVerifyLoading, and the
        // loading flag passed last hides the built-in loading when the caller asked for that or
        // when this is a fingerprint payment.
        AppMethodBeat.i(115425)
        // 获取验证数据，拿到当前的验证方式
        PayVerifyHttp.initVerifyData(
                setVerifyLoading(),
                pageModel.requestID, pageModel.sourceToken,
                pageModel.source, pageModel.verifyType,
                ctripPaymentDeviceInfosModel,
                object : PayHttpAdapterCallback<InitPwdAuthResponseType> {
                    override fun onSucceed(response: InitPwdAuthResponseType?) {
                        // The order matters: loading is dismissed first, then pageModel is filled,
                        // so handleInitSuccessRC sees a populated model. When the response or its
                        // head is missing, the subclass receives rc -1.
                        AppMethodBeat.i(115335)
                        // 发送取消 Loading 事件
                        sendDismissLoading()
                        // 构建 PageModel
                        buildPageModel(response)
                        // 交给子类处理初始化结果
                        handleInitSuccessRC(
                                response?.head?.code ?: -1,
                                response?.head?.message, response?.touchPayInfo,
                                ctripPaymentDeviceInfosModel,
                                response?.isSupportDegradeVerify(),
                                response?.degradeVerifyData
                        )
                        AppMethodBeat.o(115335)
                    }

                    override fun onFailed(message: String?, errorCode: Int?) {
                        // Failure also clears the fingerprint loading before handing the message
                        // to the subclass, so both outcomes release that loading.
                        AppMethodBeat.i(115342)
                        // 发送取消 Loading 事件
                        sendDismissLoading()
                        //处理初始化数据失败的情况
                        handleInitFailed(message)
                        AppMethodBeat.o(115342)
                    }
                },
                pageModel.hideLoading || pageModel.isFingerprintPay, pageModel.loadingStyle, pageModel.loadingText
        )
        AppMethodBeat.o(115425)
    }

    private fun sendDismissLoading() {
        AppMethodBeat.i(115583)
        // 发送取消 Loading 事件
        if (pageModel.isFingerprintPay) {
            // The hide-loading event is sent only for fingerprint payments and carries the
            // requestID, so listeners can match it to their request.
            val eventJson = JSONObject()
            eventJson.put("requestID", pageModel.requestID)
            CtripEventCenter.getInstance().sendMessage("finance-password-hideLoading", eventJson)
            // Resetting the flag makes the event one-shot: later calls send nothing. It also
            // changes the hide-loading flag used by any later initVerifyType request.
            pageModel.isFingerprintPay = false
        }
        AppMethodBeat.o(115583)
    }

    /**
     * 处理初始化成功
     * 具体子类实现
     */
    open fun handleInitSuccessRC(rc: Int?, msg: String?, touchInfo: TouchPayInformation?,
                                 ctripPaymentDeviceInfosModel: CtripPaymentDeviceInfosModel?,
                                 supportDegradeVerify: Boolean?, degradeVerifyData: String?) { }
    /**
     * 处理初始化失败
     */
    open fun handleInitFailed(msg: String?) { }

    /**
     * 验密过程中的Loading回调
     */
    open fun setVerifyLoading(): LoadingProgressListener? {
        // The base version supplies no progress listener to the init request; subclasses override
        // this to show their own loading.
        return null
    }

    /**
     * 用户选择忘记密码
     */
    fun forgetPwd(supportDegradeVerify: Boolean?, degradeVerifyData: String?,
                  succeed: ((String, Boolean, String) -> Unit)? = null) {
        // Opens the forgot-password flow with the same activity, pageModel and verifyCallback, and
        // marks pageModel.currentPwd as true before handing over.
        AppMethodBeat.i(115519)
        PayLogUtil.payLogDevTrace("o_pay_verifypassword_forget")
        pageModel.currentPwd = true
        val forgetPasswordPresenter = PayForgetPasswordPresenter(attachContext, pageModel, verifyCallback)
        // The normal forgot-password handling runs only when both degrade inputs are empty. For
        // example, (null, " ") goes to forgetPasswordHandle, while (false, null) or (null, "x")
        // goes to handleDegradeVerify.
        if (supportDegradeVerify == null && (degradeVerifyData == null || degradeVerifyData.isBlank())) {
            forgetPasswordPresenter.forgetPasswordHandle(succeed)
        } else {
            forgetPasswordPresenter.handleDegradeVerify(supportDegradeVerify, degradeVerifyData)
        }
        AppMethodBeat.o(115519)
    }

    /**
     * 跳转没有界面的指纹引导
     */
    fun go2FingerprintGuideNoPage() {
        // Enables fingerprint pay without showing a guide page. It first reads device info, then
        // encrypts the password held in pageModel and sends one operateFingerPrint request.
        AppMethodBeat.i(115571)
        PayLogUtil.payLogDevTrace("o_pay_start_no_page_FingerprintGuide")
        VerifyUtils.skipTimeClear()
        DeviceInfos.getInstance().handlerGetDeviceInfos(object : DeviceInfos.GetDeviceInfosListener {
            override fun onGetDeviceInfos(ctripPaymentDeviceInfosModel: CtripPaymentDeviceInfosModel?, isReadSuccess: Boolean) {
                AppMethodBeat.i(115270)
                var newPassword = ""
                try {
                    // The plaintext has the form d=<URL-encoded password>&n=<nonce>&t=<current
                    // millis>. URLEncoder turns a password "a b" into "a+b", and a null password
                    // or nonce becomes an empty value.
                    val originPwd = "d=" + URLEncoder.encode(pageModel.authInfo?.password ?: "", "UTF-8") +
                            "&n=" + ViewUtil.checkString(pageModel.nonce) +
                            "&t=" + System.currentTimeMillis().toString()
                    // The plaintext is encrypted as UTF-8 bytes with one of two RSA public keys,
                    // chosen by Env.isTestEnv. The result is Base64-encoded with NO_WRAP so it
                    // stays on a single line.
                    newPassword = Base64.encodeToString(
                            RSAUtil.encryptByPublicKey(originPwd.toByteArray(charset("UTF-8")),
                                    if (Env.isTestEnv()) "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAym8TiUSkUi4LqFLxseL9NXC2/UgCGmvGvoD7CrJJEZJ/rTzFrs+TNqiD8YovHb010JiF45hLwCfCelYPT7BOhLFuLSpXmf5KpPPBTe7pzYfkY589H4GcY9M11nICUCb+X281xf3/NkFNMCOgLLX0b0LVr/R+MAg4bbOZNz/Yz33dZfJ1SDSexguEG3Bnx/a7V5oIjmsWeS5eTN+LOI6K1/l9A43TEVvbrxqQjewrCRtVyxKAmndM5IR8mQMeRwpRTg+P+TqPB7QaxRiNmOe6Pdq8Ii+xkyUq0niZXKO9x8Er0Ka67/wiuIz5//nHDLwvF9ptkpYloMzHrQCxc1n94QIDAQAB"
                                    else "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyIdGY08AhQFZNS6kKRlVbfbpZC6GxnIHRhz22wLg+AYZPSqZd4SXoiwnlXga6vlhrMHITKEBXWXIcqvx/SilrYtitG7iKkUEy7usYQfHJJyVHKhFegddylF0c4PEz2zaSoiXSc7utTHXuPcIpHkUCPXqcJRkdbGwEhFFXFrHq3iA+X+FQbNs1xTF0XcXlr2eUL0FWjZp+tQac/uJ30zMhbBTwHb9P0yeHTxgpGNJI2raUTrBPILlJBse+wHeiZvCFB2X0vc8osK/uPpkO57xTYi7cBxzPJ8qFrW7kVIICHJDSZuu63C3ay4bkqr10uoF5RVk2II8g1CI6npTSpFXvwIDAQAB"),
                            Base64.NO_WRAP
                    )
                }
                catch (e: Exception) {
                    // When encoding fails, the error is logged, newPassword stays an empty string,
                    // and the request below is still sent with it.
                    PayLogUtil.logExceptionWithDevTrace(e, "o_pay_encode_pwd_error")
                }
                // The pwdVerifyToken comes from the leadInfo parsed in buildPageModel; checkString
                // is applied to it and to sourceToken, source and nonce before sending.
                PayVerifyHttp.operateFingerPrint("", ViewUtil.checkString(pageModel.sourceToken),
                        ViewUtil.checkString(pageModel.source), 0, newPassword,
                        ViewUtil.checkString(pageModel.nonce), ViewUtil.checkString(pageModel.leadInfo?.pwdVerifyToken),
                        ctripPaymentDeviceInfosModel,
                        object : PayHttpAdapterCallback<FingerPrintOperationResponseType> {
                            override fun onSucceed(response: FingerPrintOperationResponseType?) {
                                AppMethodBeat.i(115194)
                                // Only an explicit true skips the toast. With null or false, the
                                // success result is delivered after the "开启成功" toast completes.
                                if (pageModel.notShowSuccess == true) {
                                    verifyCallback?.onVerifyResult(buildSucceedResult(pageModel.requestID, ""))
                                }
                                else {
                                    PayCustomDialogUtil.showPaymentSuccessToast(
                                            attachContext.supportFragmentManager, "开启成功", {
                                        verifyCallback?.onVerifyResult(buildSucceedResult(pageModel.requestID, ""))
                                    })
                                }
                                AppMethodBeat.o(115194)
                            }

                            override fun onFailed(message: String?, errorCode: Int?) {
                                AppMethodBeat.i(115203)
                                // On failure, the server message is passed along in the failed
                                // result for this requestID.
                                verifyCallback?.onVerifyResult(buildFailedResult(pageModel.requestID, message))
                                AppMethodBeat.o(115203)
                            }
                        },
                        object : LoadingProgressListener {
                            override fun showProgress() {
                                AppMethodBeat.i(115228)
                                // This listener drives a custom loading dialog with "正在开启" in the
                                // activity's fragment manager while the request runs.
                                PayCustomDialogUtil.showCustomLoading(
                                        attachContext.supportFragmentManager, "正在开启")
                                AppMethodBeat.o(115228)
                            }

                            override fun dismissProgress() {
                                AppMethodBeat.i(115221)
                                PayCustomDialogUtil.dismissCustomLoading(attachContext.supportFragmentManager)
                                AppMethodBeat.o(115221)
                            }
                        }
                )
                AppMethodBeat.o(115270)
            }
        })
        AppMethodBeat.o(115571)
    }

    /**
     * 跳转指纹引导页
     */
    fun go2FingerprintGuidePage() {
        AppMethodBeat.i(115563)
        // Without leadInfo there is no guide data, so a failed result is reported at once.
        val leadInfo = pageModel.leadInfo
        if (leadInfo == null) {
            verifyCallback?.onVerifyResult(buildFailedResult(pageModel.requestID, ""))
            AppMethodBeat.o(115563)
            return
        }
        // traceExt may be null, which is why every put uses ?. The same map is logged at start
        // with FingerprintGuide "" and logged again from the callbacks after that key changes.
        val traceExt = PayLogUtil.getTraceExt(pageModel.orderInfo)
        traceExt?.put("openRequestID", pageModel.requestID)
        traceExt?.put("source", pageModel.source)
        traceExt?.put("sourceToken", pageModel.sourceToken)
        traceExt?.put("leadInfo", pageModel.leadInfo)
        traceExt?.put("FingerprintGuide", "")
        PayLogUtil.logDevTrace("o_pay_lead_only_start", traceExt)
        val shouldGuideFingerPay = VerifyUtils.shouldGuideFingerPay()
        // The guide page opens only when the device supports fingerprint and
        // VerifyUtils.shouldGuideFingerPay allows it. Otherwise a failed result is reported right
        // away.
        if (FingerPassUtil.isDeviceSupportFinger(attachContext) && shouldGuideFingerPay) {
            PayPasswordUtil.go2FingerprintGuidePage(
                    attachContext, 0, "", pageModel,
                    pageModel.leadInfo?.pwdVerifyToken ?: "",
                    object : PayForChoiceFragment.OperationCallback {
                        override fun onSuccess(context: Context?) {
                            AppMethodBeat.i(115285)
                            traceExt?.put("FingerprintGuide", "Success")
                            PayLogUtil.logDevTrace("o_pay_lead_only_start", traceExt)
                            verifyCallback?.onVerifyResult(buildSucceedResult(pageModel.requestID, ""))
                            AppMethodBeat.o(115285)
                        }

                        override fun onCancel(context: Context?) {
                            AppMethodBeat.i(115301)
                            // The value returned by skipTimePlus is recorded as skipTimes in the
                            // trace before the failed result is sent.
                            val skipTimes = VerifyUtils.skipTimePlus()
                            traceExt?.put("FingerprintGuide", "fail")
                            traceExt?.put("skipTimes", skipTimes)
                            PayLogUtil.logDevTrace("o_pay_lead_only_start", traceExt)
                            verifyCallback?.onVerifyResult(buildFailedResult(pageModel.requestID, ""))
                            AppMethodBeat.o(115301)
                        }
                    }
            )
            AppMethodBeat.o(115563)
            return
        } else {
            verifyCallback?.onVerifyResult(buildFailedResult(pageModel.requestID, ""))
            AppMethodBeat.o(115563)
            return
        }
    }

    /**
     * 开始初始化工作
     */
    open fun startInitVerify() {
        AppMethodBeat.i(115401)
        // Device info is always read before the init request. isReadSuccess is not checked, so
        // initVerifyType receives whatever model the read produced.
        DeviceInfos.getInstance().handlerGetDeviceInfos(object : DeviceInfos.GetDeviceInfosListener {
            override fun onGetDeviceInfos(ctripPaymentDeviceInfosModel: CtripPaymentDeviceInfosModel?, isReadSuccess: Boolean) {
                AppMethodBeat.i(115360)
                initVerifyType(ctripPaymentDeviceInfosModel)
                AppMethodBeat.o(115360)
            }
        })
        AppMethodBeat.o(115401)
    }

    /**
     * 初始化成功回调
     */
    interface IInitVerifyListener {
        // 表示初始化流程完成
        fun onSucceed(touchInfo: TouchPayInformation?, ctripPaymentDeviceInfosModel: CtripPaymentDeviceInfosModel?)
        // 执行逻辑
        fun execute()
    }
}
