/*
 * Runs fingerprint verification as a VerifyMethod. verify starts FingerPass identification with
 * the dialog's password button enabled. A match sends the verify request, which getDataSetter
 * fills. A cancel ends the verification. A failed match, an identification that cannot start or a
 * tap on the dialog's password button all lead to verifyPassword. mPayToken must hold the stored
 * touch-pay token before the request is built, because the data setter encodes whatever it holds
 * at that moment.
 */
package ctrip.android.pay.verifycomponent.verifyV2

import androidx.fragment.app.FragmentActivity

import ctrip.android.pay.business.common.model.CtripPaymentDeviceInfosModel
import ctrip.android.pay.business.verify.fingeridentify.FingerPass
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.verifycomponent.http.model.PwdAuthRequestType
import ctrip.android.pay.verifycomponent.http.model.TouchPayInfo
import ctrip.android.pay.verifycomponent.model.PayVerifyPageViewModel
import ctrip.android.pay.verifycomponent.verify.DataSetter
import ctrip.android.pay.view.fingeridentify.FingerSecurityUtil

/**
 * Fingerprint verification: identifies the finger, then sends the stored touch-pay token. A failed
 * or unavailable identification switches to password entry.
 */
class FingerVerify(
    attachContext: FragmentActivity?,
    private val deviceInfosModel: CtripPaymentDeviceInfosModel?,
    callBack: VerifyCallBack?,
    pageModel: PayVerifyPageViewModel?
) : VerifyMethod(attachContext, callBack, pageModel) {

    var mPayToken: String = ""
    /**
     * Runs only on a real failure, just before falling back to password. It does not run when the
     * user taps password in the dialog.
     */
    private var mFingerFailedCallback: (() -> Unit)? = null

    fun setMFingerFailedCallback(callback: (() -> Unit)?) {
        mFingerFailedCallback = callback
    }

    override fun getDataSetter(): DataSetter {
        return object : DataSetter {
            override fun delegateDataSet(request: PwdAuthRequestType) {
                // FingerSecurityUtil supplies the key GUID and encodes mPayToken. The token source
                // is fixed to "PAY".
                request.touchPayInfo = TouchPayInfo().apply {
                    keyGUID = FingerSecurityUtil.getSecretKeyGUID()
                    touchPayToken = FingerSecurityUtil.getEncodedToken(mPayToken)
                    tokenSource = "PAY"
                    fingerPrintType = 0
                }
                // Fingerprint type 0 is set both on the touch-pay info and on the request, and
                // authType is 0 as in PasswordVerify.
                request.fingerPrintOn = true
                request.fingerPrintType = 0
                request.authType = 0
            }
        }
    }

    override fun verify(isModify: Boolean) {
        PayLogUtil.payLogDevTrace("o_pay_start_verify_type", "指纹验证")
        val started = FingerPass.getInstance(attachContext).identifyFinger(attachContext, true, object : FingerPass.FingerIdentifyListener {
            override fun onIdentifySuccess(resultCode: Int) {
                verifyRequestData()
            }

            override fun onIdentifyFail(resultCode: Int) {
                fingerFailed()
            }

            override fun onIdentifyCancel(resultCode: Int) {
                verifyCancel()
            }

            override fun onCallPasswordFromFingerDialog() {
                verifyPassword()
            }
        })
        // identifyFinger returns false when identification could not start. That is treated like a
        // failed match, so the failure callback runs and the password page opens.
        if (!started) {
            fingerFailed()
        }
    }

    private fun fingerFailed() {
        mFingerFailedCallback?.invoke()
        verifyPassword()
    }
}
