/*
 * Runs one identity-verification step against the pay service and turns the server's answer into a
 * callback result. verifyRequestData fills a PwdAuthRequestType with defaults and lets the
 * subclass's DataSetter complete it. It then sends the request through
 * PayVerifyHttp.verifyIdentity. A head code of 100000 counts as success: an optional success toast
 * comes first, then interceptSuccessResult, then verifySuccess, which reports to VerifyCallBack.
 * Other codes go to onVerifyFailed, which branches on code 9 and on the concrete subclass type,
 * while transport failures go to handleFailed and then reVerify.
 */
package ctrip.android.pay.verifycomponent.verifyV2

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.business.dialog.util.PayCustomDialogUtil
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.listener.LoadingProgressListener
import ctrip.android.pay.foundation.provider.PayHttpAdapterCallback
import ctrip.android.pay.foundation.util.AlertUtils
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.verifycomponent.http.PayVerifyHttp
import ctrip.android.pay.verifycomponent.http.model.PwdAuthRequestType
import ctrip.android.pay.verifycomponent.http.model.PwdAuthResponseType
import ctrip.android.pay.verifycomponent.http.model.TouchPayInfo
import ctrip.android.pay.verifycomponent.model.PayVerifyPageViewModel
import ctrip.android.pay.verifycomponent.verify.DataSetter

import org.json.JSONObject

abstract class VerifyMethod(
    val attachContext: FragmentActivity?,
    val callBack: VerifyCallBack? = null,
    val pageModel: PayVerifyPageViewModel?
) {

    /**
     * Trace map for logging, tagged with the page layout and request identifiers; because of the
     * safe call, apply runs only when getTraceExt returns non-null, otherwise logInfo stays null.
     */
    var logInfo = PayLogUtil.getTraceExt(pageModel?.orderInfo)?.apply {
        this["type"] = if (pageModel?.isFullScreen == true) "full" else "half"
        this["openRequestID"] = pageModel?.requestID
        this["source"] = pageModel?.source
        this["sourceToken"] = pageModel?.sourceToken
    }
    /**
     * Copied into a new PasswordVerify only when verifyPassword runs with isModify set to true.
     */
    var verifyText: String = ""
    /**
     * Together with mNonce, this is written into every request built by verifyRequestData, so
     * subclasses must set both before calling it.
     */
    var degradeVerify: Boolean = false
    var mNonce: String = ""

    abstract fun getDataSetter(): DataSetter

    abstract fun verify(isModify: Boolean = false)

    /**
     * Reports success by passing the page's requestID and the server token to buildSucceedResult
     * and handing the JSON to the callback.
     */
    protected open fun verifySuccess(token: String?) {
        callBack?.onVerifyResult(
            buildSucceedResult(
                this.pageModel?.requestID,
                token
            )
        )
    }

    /**
     * verifySuccess runs only if interceptSuccessResult invokes the lambda; the default invokes it
     * at once.
     */
    private fun handleSuccess(token: String?) {
        interceptSuccessResult(token) {
            verifySuccess(token)
        }
    }

    /**
     * Ignores msg and shows a generic error toast; the step is retried only if a subclass
     * overrides reVerify, which does nothing by default.
     */
    protected open fun handleFailed(msg: String?) {
        val reason = PayResourcesUtil.getString(R.string.pay_verify_failed_unkown_error)
        CommonUtil.showToast(reason)
        reVerify()
    }

    private fun handleSuccessRc(
        resultCode: Int?,
        resultMessage: String?, isModify: Boolean = false, token: String?,
        supportDegradeVerify: Boolean, degradeVerifyData: String?,
        popPromptMsg: String?,
        degradeToPwd: Boolean?
    ) {
        // Any code other than 100000, including null, is a failure; a null code becomes -1 and a
        // null message becomes an empty string.
        if (resultCode == null || resultCode != 100000) {
            onVerifyFailed(
                resultCode ?: -1,
                resultMessage ?: "",
                supportDegradeVerify, degradeVerifyData, popPromptMsg, degradeToPwd
            )
            return
        }
        // When notShowSuccess is set, success is reported at once; otherwise it is reported from
        // the toast's completion callback.
        if (pageModel?.notShowSuccess == true) {
            handleSuccess(token)
        } else {
            val fm = attachContext?.supportFragmentManager
            PayCustomDialogUtil.showPaymentSuccessToast(
                fm,
                PayResourcesUtil.getString(R.string.pay_common_success_msg)
            ) {
                handleSuccess(token)
            }
        }
    }

    /**
     * Reads fingerPrintStatus from a JSON string, so {"fingerPrintStatus":1} gives true, a missing
     * key defaults to 0 and gives false, and empty or malformed input also gives false.
     */
    fun getFingerPrintStatus(jsonString: String?): Boolean {
        return if (TextUtils.isEmpty(jsonString)) {
            false
        } else {
            try {
                val jsonObject = JSONObject(jsonString)
                jsonObject.optInt(
                    "fingerPrintStatus", 0
                ) == 1
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * 验证失败
     */
    open fun onVerifyFailed(
        resultCode: Int,
        resultMessage: String,
        supportDegradeVerify: Boolean,
        degradeVerifyData: String?,
        popPromptMsg: String?,
        degradeToPwd: Boolean?
    ) {
        // A non-blank popPromptMsg wins, so a null or whitespace-only prompt falls back to
        // resultMessage; msg is used only by the code-9 dialog.
        val msg =
            if (popPromptMsg.isNullOrBlank())
                resultMessage else popPromptMsg

        // For code 9, a one-button alert is shown; on tap, if the stored extendData reports
        // fingerprint status 1, the saved fingerprint token is removed before switching to
        // password entry.
        if (resultCode == 9) {
            AlertUtils.showSingleButtonExcute(
                attachContext, msg,
                PayResourcesUtil.getString(R.string.pay_verify_get_password)
            ) {
                val fpStatus = getFingerPrintStatus(pageModel?.extendData)
                if (fpStatus) {
                    PayLogUtil.payLogDevTrace("o_pay_password_clear_fptoken")
                    CtripPayInit.getPasswordImpl()?.removeFpToken()
                }
                verifyPassword()
            }
        } else {
            // Every other code is handled by the concrete subclass type; a subclass not listed
            // here gets no feedback at all.
            when (this@VerifyMethod) {
                is PayFaceAuthVerify -> {
                    CommonUtil.showToast(resultMessage)
                }
                is PasswordVerify -> {
                    showError(resultMessage)
                    verifyPassword()
                }
                is PaySMSVerify -> {
                    CommonUtil.showToast(resultMessage)
                    clearSMSCode()
                }
                is FingerVerify -> {
                    CommonUtil.showToast(PayResourcesUtil.getString(R.string.pay_finger_clear_fingerprint))
                    verifyPassword()
                }
            }
        }
    }

    protected fun goForgetPasswordPage() {
        callBack?.onForgetPassword()
    }

    /**
     * Reports cancellation as a failed result with an empty message and code 3.
     */
    protected fun verifyCancel() {
        callBack?.onVerifyResult(
            buildFailedResult(
                this.pageModel?.requestID, "",
                3
            )
        )
    }

    /**
     * Inside a PasswordVerify this only clears the typed password; any other step opens a new
     * PasswordVerify built from this one and passes verifyText on only in modify mode.
     */
    protected open fun verifyPassword(isModify: Boolean = false) {
        if (this@VerifyMethod is PasswordVerify) {
            clearPWD()
        } else {
            val verify = PasswordVerify(this, this@VerifyMethod.pageModel)
            if (isModify) {
                verify.verifyText = this@VerifyMethod.verifyText
            }
            verify.verify(isModify = isModify)
        }
    }

    protected open fun verifyRequestData(isModify: Boolean = false) {

        // The fingerprint, phone, SMS and face fields start blank or at -1; the subclass's
        // DataSetter fills the ones it needs, so it must run after these defaults and before the
        // request is sent.
        val requestData = PwdAuthRequestType().apply {
            sourceToken = pageModel?.sourceToken
            source = pageModel?.source
            merchantId = pageModel?.merchantId
            requestId = pageModel?.requestID
            degradeVerify = this@VerifyMethod.degradeVerify
            nonce = this@VerifyMethod.mNonce
            touchPayInfo = TouchPayInfo().apply {
                keyGUID = ""
                touchPayToken = ""
                tokenSource = "PAY"
                fingerPrintType = -1
            }
            fingerPrintOn = false
            fingerPrintType = -1
            phoneNo = ""
            phoneCountryCode = null
            smsCode = ""
            authType = 0
            faceRegToken = ""
        }
        getDataSetter().delegateDataSet(requestData)
        val loading = setVerifyLoading()
        val callback = object : PayHttpAdapterCallback<PwdAuthResponseType> {
            override fun onSucceed(response: PwdAuthResponseType?) {
                // extendData is stored before the result is handled, so the code-9 branch reads
                // the fingerprint status from this response.
                pageModel?.extendData = response?.extendData
                handleSuccessRc(
                    response?.head?.code,
                    response?.head?.message,
                    isModify = isModify,
                    response?.token,
                    response?.supportDegradeVerify ?: false,
                    response?.degradeVerifyData,
                    response?.popPromptMsg,
                    response?.degradeToPwd
                )
            }

            override fun onFailed(errorMsg: String?, errorCode: Int?) {
                handleFailed(errorMsg)
            }
        }
        // The loading dialog is skipped only when the page model asks for it; a null model counts
        // as false.
        PayVerifyHttp.verifyIdentity(
            requestData,
            loading, callback,
            hideLoading = pageModel?.hideLoading ?: false
        )
    }

    /**
     * loading view
     */
    open fun setVerifyLoading(): LoadingProgressListener {
        // Shows and dismisses a custom loading dialog on the activity's fragment manager; with a
        // null activity, a null manager is passed to both calls.
        return object : LoadingProgressListener {
            /**
             * show progress
             */
            override fun showProgress() {
                PayCustomDialogUtil.showCustomLoading(
                    attachContext?.supportFragmentManager,
                    PayResourcesUtil.getString(R.string.wallet_pay_auth_verifying)
                )
            }

            /**
             * dismiss progress
             */
            override fun dismissProgress() {
                PayCustomDialogUtil.dismissCustomLoading(attachContext?.supportFragmentManager)
            }
        }
    }

    /**
     * Hook for subclasses to restart verification; does nothing by default.
     */
    open fun reVerify() {

    }

    /**
     * Subclasses may delay or withhold success here; success is reported only when the callback is
     * invoked.
     */
    open fun interceptSuccessResult(token: String?, callback: (() -> Unit)?) {
        callback?.invoke()
    }

    /**
     * Receives the JSON result, reload requests and forgot-password navigation from the
     * verification steps.
     */
    interface VerifyCallBack {
        fun onVerifyResult(json: JSONObject)

        fun refreshComponent()

        fun onForgetPassword()
    }

    companion object {
        const val FAT_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAym8TiUSkUi4LqFLxseL9NXC2/UgCGmvGvoD7CrJJEZJ/rTzFrs+TNqiD8YovHb010JiF45hLwCfCelYPT7BOhLFuLSpXmf5KpPPBTe7pzYfkY589H4GcY9M11nICUCb+X281xf3/NkFNMCOgLLX0b0LVr/R+MAg4bbOZNz/Yz33dZfJ1SDSexguEG3Bnx/a7V5oIjmsWeS5eTN+LOI6K1/l9A43TEVvbrxqQjewrCRtVyxKAmndM5IR8mQMeRwpRTg+P+TqPB7QaxRiNmOe6Pdq8Ii+xkyUq0niZXKO9x8Er0Ka67/wiuIz5//nHDLwvF9ptkpYloMzHrQCxc1n94QIDAQAB"

        const val PRO_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyIdGY08AhQFZNS6kKRlVbfbpZC6GxnIHRhz22wLg+AYZPSqZd4SXoiwnlXga6vlhrMHITKEBXWXIcqvx/SilrYtitG7iKkUEy7usYQfHJJyVHKhFegddylF0c4PEz2zaSoiXSc7utTHXuPcIpHkUCPXqcJRkdbGwEhFFXFrHq3iA+X+FQbNs1xTF0XcXlr2eUL0FWjZp+tQac/uJ30zMhbBTwHb9P0yeHTxgpGNJI2raUTrBPILlJBse+wHeiZvCFB2X0vc8osK/uPpkO57xTYi7cBxzPJ8qFrW7kVIICHJDSZuu63C3ay4bkqr10uoF5RVk2II8g1CI6npTSpFXvwIDAQAB"
    }

}
