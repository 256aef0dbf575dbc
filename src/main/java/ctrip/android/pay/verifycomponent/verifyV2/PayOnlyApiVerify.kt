/*
 * Runs payment verification purely through an API request: verify() hands off to verifyRequestData
 * from the VerifyMethod base, which takes the request fields from getDataSetter().
 * pageModel.apiCallType picks the mode, 1 for password, 2 for fingerprint and 3 for SMS. Each mode
 * sets authType and an RSA-encrypted, Base64 sdata built from the base class's mNonce and the
 * current time. Results return through interceptSuccessResult or onVerifyFailed, and failures
 * reach callBack.onVerifyResult as results keyed by pageModel.requestID.
 */
package ctrip.android.pay.verifycomponent.verifyV2

import ctrip.android.basebusiness.env.Env
import ctrip.android.pay.business.common.model.CtripPaymentDeviceInfosModel
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.listener.LoadingProgressListener
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayUiUtil
import ctrip.android.pay.verifycomponent.http.model.PwdAuthRequestType
import ctrip.android.pay.verifycomponent.http.model.TouchPayInformation
import ctrip.android.pay.verifycomponent.model.PayVerifyPageViewModel
import ctrip.android.pay.verifycomponent.verify.DataSetter
import ctrip.android.pay.view.fingeridentify.FingerSecurityUtil
import ctrip.foundation.util.RSAUtil

import androidx.fragment.app.FragmentActivity

import java.net.URLEncoder

/**
 * 只走API校验流程
 */
class PayOnlyApiVerify(mContext: FragmentActivity?, val touchInfo: TouchPayInformation? = null,
                       val deviceInfosModel: CtripPaymentDeviceInfosModel? = null,
                       callBack: VerifyMethod.VerifyCallBack?,
                       pageModel: PayVerifyPageViewModel?) :
        VerifyMethod(mContext, callBack, pageModel) {

    /**
     * isModify is ignored, so every call takes the same request path.
     */
    override fun verify(isModify: Boolean) {
        verifyRequestData()
    }

    /**
     * Passes only the message to buildFailedResult, with no explicit code, unlike the degrade
     * branches in onVerifyFailed, which pass 7.
     */
    override fun handleFailed(msg: String?) {
        callBack?.onVerifyResult(pageModel?.requestID.buildFailedResult(msg))

    }

    override fun interceptSuccessResult(token: String?, callback: (() -> Unit)?) {
        // 前置密码验证时，若当前生物识别状态改变，则重新开启开关
        if (pageModel?.apiCallType == 1) {
            // takeIf lets the chain go on only when a password implementation exists and reports a
            // changed system fingerprint; a null implementation skips the reopen without logging.
            CtripPayInit.getPasswordImpl()?.takeIf {
                it.isSystemFingerprintChanged()
            }?.also {
                PayLogUtil.payLogDevTrace("o_pay_check_biometrics_change", pageModel?.apiCallType.toString())
                it.reopenSystemFingerprint()
            }
        }
        // Runs on every path and only after any reopen, so the continuation sees the restored
        // switch.
        callback?.invoke()
    }

    /**
     * The checks run in order and the first match returns, so a degrade to password never clears
     * the fingerprint token.
     */
    override fun onVerifyFailed(resultCode: Int, resultMessage: String,
                                supportDegradeVerify: Boolean,
                                degradeVerifyData: String?,
                                popPromptMsg: String?, degradeToPwd: Boolean?) {
        if (degradeToPwd == true && pageModel?.apiCallType == 2) {
            // 降级至密码
            callBack?.onVerifyResult(pageModel?.requestID.buildFailedResult(resultMessage, 7))
            return
        }
        // With apiCallType 2 and a true getFingerPrintStatus on extendData, the token is removed
        // before failing with the same code 7 as the degrade branch.
        if (pageModel?.apiCallType == 2 && getFingerPrintStatus(pageModel?.extendData)) {
            // 前置指纹验证时，指纹token若失效，则需要清理指纹token
            PayLogUtil.payLogDevTrace("o_pay_password_clear_fptoken", pageModel?.apiCallType.toString())
            CtripPayInit.getPasswordImpl()?.removeFpToken()
            callBack?.onVerifyResult(pageModel?.requestID.buildFailedResult(resultMessage, 7))
            return
        }

        // A popPromptMsg that is null, empty or only spaces falls back to resultMessage; for
        // example, "  " with resultMessage "wrong" yields "wrong".
        callBack?.onVerifyResult(pageModel?.requestID.buildFailedResult(popPromptMsg.takeIf {
            !it.isNullOrBlank()
        } ?: resultMessage).also {
            // Only result codes 2 and 3 attach extData, and isLockPsw is true only for 2, so code
            // 3 sends degrade data with isLockPsw false.
            if (resultCode == 2 || resultCode == 3) {
                it.put("extData", buildeDegradeVerifyData(supportDegradeVerify, degradeVerifyData,
                        forgotPasswordUrl = pageModel?.forgotPasswordUrl, isLockPsw = resultCode == 2))
            }
        })
    }

    /**
     * Catches Exception only, then logs it under the given tag and prints the stack; statements
     * after the throwing point are skipped, so when encryption throws, sdata is not assigned in
     * that call.
     */
    private fun customTry(exceptionTag: String, afterCallBlock: () -> Unit) {
        try {
            afterCallBlock()
        } catch (e: Exception) {
            PayLogUtil.logExceptionWithDevTrace(e, exceptionTag)
            e.printStackTrace()
        }
    }

    /**
     * When isCtripAPP() reports true, the loading listener is tied to attachContext's fragment
     * manager; a null attachContext passes null on.
     */
    override fun setVerifyLoading(): LoadingProgressListener {
        if (CtripPayInit.isCtripAPP()) {
            return PayUiUtil.getTripPayLoadingListener(attachContext?.supportFragmentManager)
        }
        return super.setVerifyLoading()
    }

    /**
     * A fresh DataSetter is made on each call; it reads pageModel when delegateDataSet runs, not
     * when it is created.
     */
    override fun getDataSetter(): DataSetter {
        return object : DataSetter {
            override fun delegateDataSet(request: PwdAuthRequestType) {
                // An apiCallType that is null or outside 1 to 3 matches no branch and leaves the
                // request as it arrived.
                when(pageModel?.apiCallType) {
                    // RSA加密 d=2323&n=随机字符串&t=当前时间戳
                    1 -> {
                        // 前置密码验证
                        PayLogUtil.payLogDevTrace("o_pay_start_verify_type",
                                "前置密码验证")
                        request.authType = 0
                        customTry("o_pay_verifypassword_encode_error") {
                            // The password is URL-encoded in UTF-8 so that '&' or '=' cannot split
                            // the d, n and t fields; "a&b" becomes "d=a%26b&n=…&t=…", and a null
                            // password gives "d=". Env.isTestEnv() picks which public key is used.
                            val nonce = RSAUtil.encryptByPublicKey("d=${URLEncoder.encode(pageModel?.authInfo?.password ?: "", "UTF-8")}&n=$mNonce&t=${System.currentTimeMillis()}".toByteArray(),
                                    if (Env.isTestEnv()) "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAym8TiUSkUi4LqFLxseL9NXC2/UgCGmvGvoD7CrJJEZJ/rTzFrs+TNqiD8YovHb010JiF45hLwCfCelYPT7BOhLFuLSpXmf5KpPPBTe7pzYfkY589H4GcY9M11nICUCb+X281xf3/NkFNMCOgLLX0b0LVr/R+MAg4bbOZNz/Yz33dZfJ1SDSexguEG3Bnx/a7V5oIjmsWeS5eTN+LOI6K1/l9A43TEVvbrxqQjewrCRtVyxKAmndM5IR8mQMeRwpRTg+P+TqPB7QaxRiNmOe6Pdq8Ii+xkyUq0niZXKO9x8Er0Ka67/wiuIz5//nHDLwvF9ptkpYloMzHrQCxc1n94QIDAQAB"
                                    else "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyIdGY08AhQFZNS6kKRlVbfbpZC6GxnIHRhz22wLg+AYZPSqZd4SXoiwnlXga6vlhrMHITKEBXWXIcqvx/SilrYtitG7iKkUEy7usYQfHJJyVHKhFegddylF0c4PEz2zaSoiXSc7utTHXuPcIpHkUCPXqcJRkdbGwEhFFXFrHq3iA+X+FQbNs1xTF0XcXlr2eUL0FWjZp+tQac/uJ30zMhbBTwHb9P0yeHTxgpGNJI2raUTrBPILlJBse+wHeiZvCFB2X0vc8osK/uPpkO57xTYi7cBxzPJ8qFrW7kVIICHJDSZuu63C3ay4bkqr10uoF5RVk2II8g1CI6npTSpFXvwIDAQAB")
                            // NO_WRAP keeps the Base64 text on one line with no newline
                            // characters.
                            request.sdata = android.util.Base64.encodeToString(nonce, android.util.Base64.NO_WRAP)
                        }
                    }
                    2 -> {
                        // 前置指纹验证
                        PayLogUtil.payLogDevTrace("o_pay_start_verify_type",
                                "前置指纹验证")
                        request.authType = 0
                        // keyGUID is null when no deviceInfosModel was passed to the constructor.
                        request.touchPayInfo.keyGUID = deviceInfosModel?.mKeyGUID
                        // A missing touchPayToken is encoded as an empty string rather than
                        // skipped.
                        request.touchPayInfo.touchPayToken = FingerSecurityUtil.getEncodedToken(touchInfo?.touchPayToken ?: "")
                        request.touchPayInfo.fingerPrintType = 0
                        request.fingerPrintType = 0
                        customTry("o_pay_verifyfinger_encode_error") {
                            // The fingerprint and SMS modes send an empty d field, so sdata
                            // carries only the nonce and the timestamp.
                            val nonce = RSAUtil.encryptByPublicKey("d=&n=$mNonce&t=${System.currentTimeMillis()}".toByteArray(),
                                    if (Env.isTestEnv()) "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAym8TiUSkUi4LqFLxseL9NXC2/UgCGmvGvoD7CrJJEZJ/rTzFrs+TNqiD8YovHb010JiF45hLwCfCelYPT7BOhLFuLSpXmf5KpPPBTe7pzYfkY589H4GcY9M11nICUCb+X281xf3/NkFNMCOgLLX0b0LVr/R+MAg4bbOZNz/Yz33dZfJ1SDSexguEG3Bnx/a7V5oIjmsWeS5eTN+LOI6K1/l9A43TEVvbrxqQjewrCRtVyxKAmndM5IR8mQMeRwpRTg+P+TqPB7QaxRiNmOe6Pdq8Ii+xkyUq0niZXKO9x8Er0Ka67/wiuIz5//nHDLwvF9ptkpYloMzHrQCxc1n94QIDAQAB"
                                    else "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyIdGY08AhQFZNS6kKRlVbfbpZC6GxnIHRhz22wLg+AYZPSqZd4SXoiwnlXga6vlhrMHITKEBXWXIcqvx/SilrYtitG7iKkUEy7usYQfHJJyVHKhFegddylF0c4PEz2zaSoiXSc7utTHXuPcIpHkUCPXqcJRkdbGwEhFFXFrHq3iA+X+FQbNs1xTF0XcXlr2eUL0FWjZp+tQac/uJ30zMhbBTwHb9P0yeHTxgpGNJI2raUTrBPILlJBse+wHeiZvCFB2X0vc8osK/uPpkO57xTYi7cBxzPJ8qFrW7kVIICHJDSZuu63C3ay4bkqr10uoF5RVk2II8g1CI6npTSpFXvwIDAQAB")
                            request.sdata = android.util.Base64.encodeToString(nonce, android.util.Base64.NO_WRAP)
                        }

                    }
                    3 -> {
                        // 前置短信验证
                        PayLogUtil.payLogDevTrace("o_pay_start_verify_type",
                                "前置短信验证")
                        // SMS uses authType 1, while password and fingerprint both use 0; null
                        // phone, code or country fields become empty strings.
                        request.authType = 1
                        request.phoneNo = pageModel?.authInfo?.phoneNo ?: ""
                        request.smsCode = pageModel?.authInfo?.smsCode ?: ""
                        request.phoneCountryCode = pageModel?.countryCode ?: ""
                        customTry("o_pay_verifysms_encode_error") {
                            val nonce = RSAUtil.encryptByPublicKey("d=&n=$mNonce&t=${System.currentTimeMillis()}".toByteArray(),
                                    if (Env.isTestEnv()) "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAym8TiUSkUi4LqFLxseL9NXC2/UgCGmvGvoD7CrJJEZJ/rTzFrs+TNqiD8YovHb010JiF45hLwCfCelYPT7BOhLFuLSpXmf5KpPPBTe7pzYfkY589H4GcY9M11nICUCb+X281xf3/NkFNMCOgLLX0b0LVr/R+MAg4bbOZNz/Yz33dZfJ1SDSexguEG3Bnx/a7V5oIjmsWeS5eTN+LOI6K1/l9A43TEVvbrxqQjewrCRtVyxKAmndM5IR8mQMeRwpRTg+P+TqPB7QaxRiNmOe6Pdq8Ii+xkyUq0niZXKO9x8Er0Ka67/wiuIz5//nHDLwvF9ptkpYloMzHrQCxc1n94QIDAQAB"
                                    else "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyIdGY08AhQFZNS6kKRlVbfbpZC6GxnIHRhz22wLg+AYZPSqZd4SXoiwnlXga6vlhrMHITKEBXWXIcqvx/SilrYtitG7iKkUEy7usYQfHJJyVHKhFegddylF0c4PEz2zaSoiXSc7utTHXuPcIpHkUCPXqcJRkdbGwEhFFXFrHq3iA+X+FQbNs1xTF0XcXlr2eUL0FWjZp+tQac/uJ30zMhbBTwHb9P0yeHTxgpGNJI2raUTrBPILlJBse+wHeiZvCFB2X0vc8osK/uPpkO57xTYi7cBxzPJ8qFrW7kVIICHJDSZuu63C3ay4bkqr10uoF5RVk2II8g1CI6npTSpFXvwIDAQAB")
                            request.sdata = android.util.Base64.encodeToString(nonce, android.util.Base64.NO_WRAP)
                        }
                    }
                }
            }
        }
    }
}
