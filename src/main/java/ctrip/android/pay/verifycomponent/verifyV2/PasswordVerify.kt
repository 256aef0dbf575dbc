/*
 * Runs password verification as a VerifyMethod that is also the password page's callback. verify
 * opens the page; submit stores the password and sends the verify request; back and close both
 * cancel. The data setter builds d=password&n=nonce&t=millis, encrypts it with an RSA public key
 * chosen by environment and sends it as Base64 without line breaks. On success the page is closed
 * before the given callback runs.
 */
package ctrip.android.pay.verifycomponent.verifyV2

import android.util.Base64

import androidx.fragment.app.FragmentActivity

import ctrip.android.basebusiness.env.Env
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.verifycomponent.http.model.PwdAuthRequestType
import ctrip.android.pay.verifycomponent.util.PayPasswordUtil
import ctrip.android.pay.verifycomponent.verify.DataSetter
import ctrip.android.pay.verifycomponent.verify.IPayPasswordCallback
import ctrip.android.pay.verifycomponent.verify.PayPasswordDelegate
import ctrip.android.pay.verifycomponent.model.PayVerifyPageViewModel
import ctrip.foundation.util.RSAUtil

/**
 * Password verification: opens the password page and sends the entered password, RSA-encrypted
 * together with the nonce, to the verify service.
 */
class PasswordVerify(
    attachContext: FragmentActivity?,
    callBack: VerifyCallBack?,
    pageModel: PayVerifyPageViewModel?
) : VerifyMethod(attachContext, callBack, pageModel), IPayPasswordCallback {

    /**
     * Takes the context and callback from another method and copies its nonce and degradeVerify,
     * so the new method carries on with the same nonce and degrade state.
     */
    constructor(from: VerifyMethod, pageModel: PayVerifyPageViewModel?) : this(from.attachContext, from.callBack, pageModel) {
        mNonce = from.mNonce
        degradeVerify = from.degradeVerify
    }

    private var password: String? = ""
    private var passwordDelegate: PayPasswordDelegate? = null

    override fun getDataSetter(): DataSetter {
        return object : DataSetter {
            override fun delegateDataSet(request: PwdAuthRequestType) {
                // For password 135790 and nonce n1 this is d=135790&n=n1&t= followed by the
                // current millis. The time part makes each ciphertext differ.
                val raw = "d=${password ?: ""}&n=$mNonce&t=${System.currentTimeMillis()}"
                // The test environment uses the test key; every other environment uses the
                // production key.
                val key = if (Env.isTestEnv()) FAT_PUBLIC_KEY else PRO_PUBLIC_KEY
                request.sdata = Base64.encodeToString(RSAUtil.encryptByPublicKey(raw.toByteArray(), key), Base64.NO_WRAP)
                request.authType = 0
            }
        }
    }

    override fun verify(isModify: Boolean) {
        PayLogUtil.payLogDevTrace("o_pay_start_verify_type", "密码验证")
        // isHome true hides the page's back icon, and type 0 marks the verify step in the page
        // trace.
        passwordDelegate = PayPasswordUtil.go2PasswordFragment(attachContext, pageModel?.title ?: "", this, true, 0,
            pageModel?.isFullScreen ?: false, pageModel?.keyboardTitle)
        // The verify text is shown under the title only when it is not empty.
        if (verifyText.isNotEmpty()) {
            passwordDelegate?.setDescription(verifyText)
            passwordDelegate?.setDescriptionShow(true)
        }
    }

    fun showError(message: String) {
        passwordDelegate?.showErrorMessage(message, false)
    }

    /**
     * Clears both the stored password and the digits on the page.
     */
    fun clearPWD() {
        password = ""
        passwordDelegate?.clearPassword()
    }

    override fun backPressed() {
        verifyCancel()
    }

    override fun closeView() {
        verifyCancel()
    }

    override fun submit(password: String?, openFinger: Boolean) {
        this.password = password
        verifyRequestData()
    }

    override fun forgetPasswordPage() {
        goForgetPasswordPage()
    }

    override fun logInfo(): Map<String, Any>? {
        @Suppress("UNCHECKED_CAST")
        return logInfo as? Map<String, Any>
    }

    override fun showFragment() {}

    /**
     * Uses the password page's loading while a page exists, and the base loading otherwise.
     */
    override fun setVerifyLoading() = passwordDelegate?.getLoadingListener() ?: super.setVerifyLoading()

    override fun interceptSuccessResult(token: String?, callback: (() -> Unit)?) {
        // Closes the password page before running the callback.
        passwordDelegate?.closePasswordFragment()
        callback?.invoke()
    }
}
